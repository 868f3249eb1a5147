package app.util

import java.util.Calendar
import java.util.Date

/**
 * Dates of the savings forms: built from a picker's day, compared day by day with the server's
 * limits. A null limit is no bound.
 */
object DateUtil {

    /**
     * Local midnight of the given day; month is 1-based.
     */
    fun toDate(year: Int, month: Int, day: Int): Date =
        Calendar.getInstance().apply {
            // Without clear the current time of day and milliseconds would remain in the result.
            clear()
            set(year, month - 1, day)
        }.time

    /**
     * Only the days are compared: 14:00 and 09:00 on the same day are not before each other.
     */
    fun isBefore(date: Date, limit: Date?): Boolean =
        limit != null && startOfDay(date).before(startOfDay(limit))

    fun isAfter(date: Date, limit: Date?): Boolean =
        limit != null && startOfDay(date).after(startOfDay(limit))

    private fun startOfDay(date: Date): Date =
        Calendar.getInstance().apply {
            // Uses the default time zone, as toDate does, so both sides agree on the day.
            time = date
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.time
}
