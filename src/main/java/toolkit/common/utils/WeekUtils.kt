/*
 * Names a date's weekday in the default time zone.
 */
package toolkit.common.utils

import java.util.Calendar
import java.util.Date

object WeekUtils {
    private val WEEK_DAYS = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")

    fun formatWeek(date: Date): String {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // DAY_OF_WEEK is 1 for Sunday to 7 for Saturday; minus one indexes the array.
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1]
    }
}
