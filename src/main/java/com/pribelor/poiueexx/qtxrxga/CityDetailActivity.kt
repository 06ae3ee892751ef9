/*
 * Shows one city's name and its forecast days in a vertical list, with the city taken from the
 * launching intent's "city" extra. BaseActivity runs initViews before initData, so the adapter is
 * on the list before loadWeather fills it; with no extra the request carries an empty city.
 */
package com.pribelor.poiueexx.qtxrxga

import android.os.Bundle
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obbenex.adapter.WeekForecastAdapter
import com.qs.weather.alkaid.R
import com.solvivel.ui.base.BaseActivity

class CityDetailActivity : BaseActivity() {
    private val adapter = WeekForecastAdapter()

    override fun getLayoutId(): Int {
        return R.layout.activity_city_detail
    }

    override fun initViews(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_city).text = intent.getStringExtra("city")
        val recyclerView = findViewById<RecyclerView>(R.id.rv_weather)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
    }

    override fun initData() {
        loadWeather(intent.getStringExtra("city")) { adapter.setList(it) }
    }
}
