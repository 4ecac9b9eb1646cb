/*
 * Renders how long ago a moment was as a localized resource string, using the largest unit the
 * elapsed time fills, and as a yyyy/MM/dd date once a week has passed. format2 and formatMillis
 * apply the same thresholds to a Date and to epoch milliseconds. toDateTime splits epoch seconds
 * into calendar fields through one Calendar held by the instance, which each call overwrites.
 */
package app.utils

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import tw.welvivel.miin.R

class RelativeTimeFormatterImpl(val context: Context) : RelativeTimeFormatter {
    val calendar: Calendar = Calendar.getInstance()
    override fun format2(timestamp: Date): String {
        // A future timestamp gives a negative duration, which lands in the first branch and reads
        // as now.
        val duration = System.currentTimeMillis() - timestamp.time
        return when {
            duration < 1000L -> context.getString(R.string.time_period_now)
            // Each bound is exclusive and each count truncates: 59,999 ms gives 59 seconds, while
            // 60,000 ms moves to minutes as 1.
            duration < 1 * 60000L -> {
                val time = (duration / 1000L).toInt()
                // time is passed twice, once to pick the plural form and once as the format
                // argument.
                context.resources.getQuantityString(R.plurals.seconds, time, time)
            }
            duration < 60 * 60000L -> {
                val time = (duration / 60000L).toInt()
                context.resources.getQuantityString(R.plurals.minutes, time, time)
            }
            // For example, 90 minutes is 5,400,000 ms, and 5,400,000 / 3,600,000 truncates to 1
            // hour.
            duration < 24 * 60 * 60000L -> {
                val time = (duration / (60 * 60000L)).toInt()
                context.resources.getQuantityString(R.plurals.hours, time, time)
            }
            // Counts go up to 6 days; at exactly 604,800,000 ms (7 × 86,400,000) the output
            // switches to the date.
            duration < 7 * 24 * 60 * 60000L -> {
                val time = (duration / (24 * 60 * 60000L)).toInt()
                context.resources.getQuantityString(R.plurals.days, time, time)
            }
            else -> {
                // A new formatter per call avoids sharing SimpleDateFormat, which is not
                // thread-safe; it formats in the default locale and time zone.
                val sdf = SimpleDateFormat("yyyy/MM/dd",
                        Locale.getDefault())
                sdf.format(timestamp)
            }
        }
    }

    /**
     * Applies the same thresholds and outputs as format2, but to an epoch-millisecond value.
     */
    fun formatMillis(timestamp: Long): String {
        val duration = System.currentTimeMillis() - timestamp
        return when {
            duration < 1000L -> context.getString(R.string.time_period_now)
            duration < 1 * 60000L -> {
                val time = (duration / 1000L).toInt()
                context.resources.getQuantityString(R.plurals.seconds, time, time)
            }
            duration < 60 * 60000L -> {
                val time = (duration / 60000L).toInt()
                context.resources.getQuantityString(R.plurals.minutes, time, time)
            }
            duration < 24 * 60 * 60000L -> {
                val time = (duration / (60 * 60000L)).toInt()
                context.resources.getQuantityString(R.plurals.hours, time, time)
            }
            duration < 7 * 24 * 60 * 60000L -> {
                val time = (duration / (24 * 60 * 60000L)).toInt()
                context.resources.getQuantityString(R.plurals.days, time, time)
            }
            else -> {
                val sdf = SimpleDateFormat("yyyy/MM/dd",
                        Locale.getDefault())
                sdf.format(Date(timestamp))
            }
        }
    }

    fun toDateTime(seconds: Long): DateTime {
        // Multiplying by 1000 gives the milliseconds Date expects, so 1,700 seconds becomes
        // 1,700,000 ms; the fields are then read in the default time zone.
        calendar.time = Date(seconds * 1000)
        val year = calendar[Calendar.YEAR]
        // Calendar.MONTH counts from 0, with January as 0, so adding 1 gives 1 to 12.
        val month = calendar[Calendar.MONTH] + 1
        val day = calendar[Calendar.DAY_OF_MONTH]
        val hour = calendar[Calendar.HOUR_OF_DAY]
        val minute = calendar[Calendar.MINUTE]
        val second = calendar[Calendar.SECOND]
        return DateTime(year, month, day, hour, minute, second)
    }
}
