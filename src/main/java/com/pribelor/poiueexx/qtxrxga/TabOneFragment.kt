/*
 * Places a WeatherFragment for the default_city string into this fragment's fl_weather container.
 */
package com.pribelor.poiueexx.qtxrxga

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.qs.weather.alkaid.R

class TabOneFragment : Fragment(R.layout.fragment_tab_one) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Skipped after recreation, when the child manager restores the earlier child; adding
        // again would stack a second one.
        if (savedInstanceState == null) {
            val weatherFragment = WeatherFragment()
            weatherFragment.arguments = Bundle().apply { putString("city", getString(R.string.default_city)) }
            childFragmentManager.beginTransaction().add(R.id.fl_weather, weatherFragment).commit()
        }
    }
}
