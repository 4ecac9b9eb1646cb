/*
 * Converts epoch milliseconds into a GMTDate by reading the fields of a GMT Calendar created with
 * the root locale.
 */
package app.time

import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object GmtDates {

    @JvmField
    val GMT_ZONE: TimeZone = TimeZone.getTimeZone("GMT")

    @JvmStatic
    public fun fromMillis(timeInMillis: Long?): GMTDate {
        val calendar: Calendar = Calendar.getInstance(GMT_ZONE, Locale.ROOT).apply {
            // A null input leaves the calendar at the time it was created, so fromMillis(null)
            // gives the current instant.
            if (timeInMillis != null) {
                this.timeInMillis = timeInMillis
            }
        }

        return with(calendar) {
            // Example: Calendar gives Sunday 1 and Monday 2, so Sunday maps to (1+7-2)%7 = 6 and
            // Monday to 0, while MONTH 0 picks the first Month entry.
            GMTDate(
                seconds = get(Calendar.SECOND),
                minutes = get(Calendar.MINUTE),
                hours = get(Calendar.HOUR_OF_DAY),
                // Calendar weeks start on Sunday; shift so that Monday is index 0
                dayOfWeek = WeekDay.values()[(get(Calendar.DAY_OF_WEEK) + 7 - Calendar.MONDAY) % 7],
                dayOfMonth = get(Calendar.DAY_OF_MONTH),
                dayOfYear = get(Calendar.DAY_OF_YEAR),
                month = Month.values()[get(Calendar.MONTH)],
                year = get(Calendar.YEAR),
                timestamp = calendar.timeInMillis
            )
        }
    }
}
