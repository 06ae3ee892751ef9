package toolkit.common.utils

import com.qs.weather.alkaid.R

object IconUtils {
    /** The condition ids that the weather server sends: 0 sunny, 1-2 cloudy, 3 rain, 4 snow. */
    fun getIconRes(conditionId: Int): Int = when (conditionId) {
        0 -> R.mipmap.weather_sunny
        1, 2 -> R.mipmap.weather_cloudy
        3 -> R.mipmap.weather_rain
        4 -> R.mipmap.weather_snow
        else -> R.mipmap.weather_unknown
    }
}
