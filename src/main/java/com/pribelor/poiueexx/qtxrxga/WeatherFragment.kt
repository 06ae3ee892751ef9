/*
 * Lists a city's forecast days, the city coming from the "city" argument, loading them when the
 * view is created and on each pull-to-refresh. loadWeather, also used by CityDetailActivity, asks
 * a new WeatherRepository for the city with no headers and passes the days on through its
 * callback.
 */
package com.pribelor.poiueexx.qtxrxga

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.weather.core.repository.WeatherRepository
import com.obbenex.adapter.DayForecastAdapter
import com.qs.weather.alkaid.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.weatherdata.common.model.DailyForecast
import com.weatherdata.model.ApiResult

import kotlinx.coroutines.launch

import toolkit.common.utils.ToastUtils

class WeatherFragment : Fragment(R.layout.fragment_weather) {
    val city: String? get() = arguments?.getString("city")

    private val adapter = DayForecastAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val cityView = view.findViewById<TextView>(R.id.tv_city)
        cityView.text = city
        cityView.setOnClickListener { CityDetailOpener(this)() }
        val recyclerView = view.findViewById<RecyclerView>(R.id.rv_weather)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        view.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setOnRefreshListener { DelayedRefreshAction(this, it)() }
        refreshWeather()
    }

    fun refreshWeather() {
        // Tied to the view's lifecycle, so a pending load is cancelled when the view is destroyed
        // even if the fragment lives on.
        viewLifecycleOwner.loadWeather(city) { days ->
            // 默认选中第一天
            days.forEachIndexed { index, day -> day.selected = index == 0 }
            adapter.setList(days)
        }
    }
}

/** Loads the city's days and shows them; a failure is told in a toast. */
fun LifecycleOwner.loadWeather(city: String?, show: (List<DailyForecast>) -> Unit) {
    // Main-thread scope, so show may touch views; it is cancelled with the owner.
    lifecycleScope.launch {
        // A null city goes as an empty one; an absent daily shows an empty list; a null exception
        // message toasts "null".
        when (val result = WeatherRepository().getWeatherInfo(emptyMap(), mapOf("city" to city.orEmpty()))) {
            is ApiResult.Success -> show(result.data.daily.orEmpty())
            is ApiResult.Error -> ToastUtils.showShort(result.exception.message.toString())
        }
    }
}
