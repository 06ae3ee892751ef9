/*
 * Maps a weather condition id to an icon; for example 2 gives cloudy, while 5 or -1 give unknown.
 */
package toolkit.common.utils

import com.qs.weather.alkaid.R

object IconUtils {
    fun getIconRes(conditionId: Int): Int = when (conditionId) {
        0 -> R.mipmap.weather_sunny
        1, 2 -> R.mipmap.weather_cloudy
        3 -> R.mipmap.weather_rain
        4 -> R.mipmap.weather_snow
        else -> R.mipmap.weather_unknown
    }
}
