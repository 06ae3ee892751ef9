package com.weatherdata.common.model

/** One day of a forecast, as the weather server sends it; selected is set by the screen. */
data class DailyForecast(
    val predictDate: String?,
    val conditionIdDay: String?,
    val conditionDay: String?,
    val tempDay: String?,
    val tempNight: String?,
    var selected: Boolean? = null,
)
