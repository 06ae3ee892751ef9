/*
 * Parses and formats dates in the default locale; getWeek names a yyyy-MM-dd date's weekday
 * through WeekUtils.
 */
package toolkit.common.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {
    /**
     * A null date throws NullPointerException; text not matching the pattern throws
     * ParseException.
     */
    fun parseDate(date: String?, pattern: String): Date = SimpleDateFormat(pattern, Locale.getDefault()).parse(date!!)!!

    fun formatDate(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    fun getWeek(date: String?): String = WeekUtils.formatWeek(parseDate(date, "yyyy-MM-dd"))
}
