/*
 * Holds the GMT calendar fields of one instant; ordering compares only timestamp.
 */
package app.time

data class GMTDate(
    val seconds: Int,
    val minutes: Int,
    val hours: Int,
    val dayOfWeek: WeekDay,
    val dayOfMonth: Int,
    val dayOfYear: Int,
    val month: Month,
    val year: Int,
    val timestamp: Long,
) : Comparable<GMTDate> {
    override fun compareTo(other: GMTDate): Int {
        return timestamp.compareTo(other.timestamp)
    }

    companion object {
        /**
         * Built from 0 ms, the Unix epoch.
         */
        val EPOCH: GMTDate = GmtDates.fromMillis(0L)
    }
}
