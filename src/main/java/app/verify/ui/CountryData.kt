/*
 * One picker row: flag emoji, display name, dial code like "+44".
 */
package app.verify.ui

data class CountryData(
    val flagEmoji: String,
    val name: String,
    val code: String
)
