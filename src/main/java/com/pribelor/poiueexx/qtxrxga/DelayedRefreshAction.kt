package com.pribelor.poiueexx.qtxrxga

import android.os.Handler

import com.scwang.smart.refresh.layout.api.RefreshLayout

class DelayedRefreshAction(
    private val fragment: WeatherFragment,
    private val refreshLayout: RefreshLayout,
) : () -> Unit {
    override fun invoke() {
        fragment.refreshWeather()
        // Handler() binds to the calling thread's Looper, so invoke must run on a thread with one,
        // like main.
        // Stop the refresh indicator two seconds after the reload was started
        Handler().postDelayed({ finishRefresh(refreshLayout) }, 2000)
    }

    companion object {
        private fun finishRefresh(refreshLayout: RefreshLayout) {
            refreshLayout.finishRefresh()
        }
    }
}
