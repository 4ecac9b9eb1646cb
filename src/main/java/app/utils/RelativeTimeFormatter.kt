/*
 * Contract for rendering a past Date as relative, human-readable text.
 */
package app.utils

import java.util.Date

interface RelativeTimeFormatter {
    fun format2(timestamp: Date): String
}
