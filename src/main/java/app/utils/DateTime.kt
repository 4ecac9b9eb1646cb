/*
 * Calendar fields of one moment, with month counted from 1 as toDateTime fills it.
 */
package app.utils

data class DateTime(
    val year: Int,
    val month: Int,
    val day: Int,
    val hour: Int,
    val minute: Int,
    val second: Int
)
