/*
 * Robolectric tests of HomeActivity's tabs, status bar font and back press. Ids and mipmaps are
 * found by name with getIdentifier, so one helper can build each tab's ll_, iv_ and tv_ names and
 * its icon names.
 */
package com.solvivel.ui

import android.view.View
import android.view.WindowInsetsController
import android.widget.ImageView
import android.widget.TextView

import com.qs.weather.alkaid.R
import com.qs.weather.alkaid.startStubServer

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    /**
     * startStubServer runs after building but before setup, so the address is set before the
     * activity's first load.
     */
    private val controller = Robolectric.buildActivity(HomeActivity::class.java).also { startStubServer() }.setup()
    /**
     * A getter, because recreate puts a new activity behind the controller.
     */
    private val activity get() = controller.get()

    private fun id(name: String, type: String = "id") = activity.resources.getIdentifier(name, type, activity.packageName)

    private fun <T : View> view(name: String) = activity.findViewById<T>(id(name))

    /** The tabs' fragments (ImmersionBar adds one of its own to the manager). */
    private fun tabFragments() = activity.supportFragmentManager.fragments.filter { it.id == R.id.fl_main }

    /** Only the tab's fragment shows, and only the tab is highlighted. */
    private fun assertShown(tab: String) {
        // Example: "two" expects TabTwoFragment; single fails unless exactly one tab fragment is
        // visible.
        assertEquals("Tab" + tab.replaceFirstChar { it.uppercase() } + "Fragment", tabFragments().single { !it.isHidden }.javaClass.simpleName)
        mapOf("one" to "home", "two" to "qz", "three" to "msg", "four" to "mine").forEach { (name, icon) ->
            val on = name == tab
            val expected = listOf(on, id("icon_${icon}_" + if (on) "selected" else "default", "mipmap"),
                activity.getColor(if (on) R.color.primary else R.color.un_select_text))
            assertEquals(expected, listOf(view<View>("ll_$name").isSelected,
                shadowOf(view<ImageView>("iv_$name").drawable).createdFromResId, view<TextView>("tv_$name").currentTextColor))
        }
    }

    @Test
    fun opensOnTabOneWithDarkStatusBarFont() {
        assertShown("one")
        assertTrue(activity.window.insetsController!!.systemBarsAppearance and WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS != 0)
    }

    @Test
    fun switchesTabsCreatingEachOnItsFirstTap() {
        val tabOne = tabFragments().single()
        // The second "one" taps the tab already shown.
        listOf("two", "three", "four", "one", "one").forEach {
            view<View>("ll_$it").performClick()
            // Runs main-thread work that the click posted, such as committed fragment
            // transactions.
            ShadowLooper.idleMainLooper()
            assertShown(it)
        }
        // The first tab-one fragment comes back, so tabs are hidden and shown, not replaced.
        assertSame(tabOne, tabFragments().single { !it.isHidden })
        assertEquals(4, tabFragments().size)
        view<View>("ll_two").performClick()
        // After recreation tab one shows again, and the four restored fragments are not
        // duplicated.
        controller.recreate()
        assertShown("one")
        assertEquals(4, tabFragments().size)
    }

    @Test
    fun leavesOnlyOnASecondBackPressWithinTwoSeconds() {
        activity.onBackPressed()
        // Waits past two seconds so the next press counts as a first press again.
        Thread.sleep(2100)
        // Drops earlier toasts so the check sees only the next one.
        ShadowToast.reset()
        activity.onBackPressed()
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
