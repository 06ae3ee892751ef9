/*
 * Gives ToastUtils the application context at startup; ToastUtils throws until this runs.
 */
package com.qs.weather.alkaid

import android.app.Application

import toolkit.common.utils.ToastUtils

class WeatherApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        ToastUtils.context = this
    }
}
