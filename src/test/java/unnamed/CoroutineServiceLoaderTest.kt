/*
 * Checks CoroutineServiceLoader: each loadMainDispatcherFactories call yields a fresh factory
 * whose dispatcher runs work on the main looper, and loadExceptionHandlers yields the Android
 * pre-handler first.
 */
package unnamed

import android.os.Looper

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.MainDispatcherFactory

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * MainDispatcherFactory is internal kotlinx.coroutines API, so using it needs this opt-in.
 */
@OptIn(InternalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class CoroutineServiceLoaderTest {
    @Test
    fun loadsAFreshAndroidMainDispatcherAndThePreHandler() {
        val factory = CoroutineServiceLoader.loadMainDispatcherFactories().next() as MainDispatcherFactory
        assertNotSame(factory, CoroutineServiceLoader.loadMainDispatcherFactories().next())
        var ranOn: Looper? = null
        // dispatch only queues the block; idling the main looper runs it, and ranOn records which
        // looper it ran on.
        factory.createDispatcher(listOf(factory)).dispatch(EmptyCoroutineContext) { ranOn = Looper.myLooper() }
        ShadowLooper.idleMainLooper()
        assertEquals(Looper.getMainLooper(), ranOn)
        val handler = CoroutineServiceLoader.loadExceptionHandlers().next() as CoroutineExceptionHandler
        assertEquals("AndroidExceptionPreHandler", handler.javaClass.simpleName)
    }
}
