/*
 * Decoded weather data: city and daily days, either null when the JSON lacks it.
 */
package com.weatherdata.model.weather

import com.weatherdata.common.model.DailyForecast

data class WeatherInfo(val city: String?, val daily: List<DailyForecast>?)
