package com.qs.weather.alkaid

import android.os.Looper

import app.weather.network.ApiFactory

import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** Starts the weather server stand-in from stubs/ once, on a free port, and points the app at it. */
fun startStubServer() {
    if (System.getProperty(ApiFactory.BASE_URL_PROPERTY) != null) return
    val process = ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/WeatherServer.java", "0").start()
    Runtime.getRuntime().addShutdownHook(Thread(process::destroy))
    System.setProperty(ApiFactory.BASE_URL_PROPERTY, "http://127.0.0.1:${process.inputStream.bufferedReader().readLine()}/")
}

/** Runs the main looper's due tasks until the condition holds, for up to ten seconds. */
fun waitUntil(condition: () -> Boolean) {
    repeat(500) {
        if (condition()) return
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }
    fail("condition not met in 10 s")
}
