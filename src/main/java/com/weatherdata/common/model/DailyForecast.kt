package com.weatherdata.common.model

/** A day of a forecast; selected is set by the screen. */
data class DailyForecast(
    val predictDate: String?,
    val conditionIdDay: String?,
    val conditionDay: String?,
    val tempDay: String?,
    val tempNight: String?,
    var selected: Boolean? = null,
)
