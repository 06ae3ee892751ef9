/*
 * Opens the city detail screen for the fragment's current city when invoked as a no-argument
 * callback.
 */
package com.pribelor.poiueexx.qtxrxga

import android.content.Intent

class CityDetailOpener(
    private val fragment: WeatherFragment,
) : () -> Unit {
    override fun invoke() {
        // requireActivity throws if the fragment is not attached to an activity when the callback
        // runs.
        val intent = Intent(fragment.requireActivity(), CityDetailActivity::class.java)
        intent.putExtra("city", fragment.city)
        fragment.startActivity(intent)
    }
}
