package app.utils

import java.util.Locale

/**
 * Small formatting helpers, used inside with(GeneralHelper) blocks.
 */
object GeneralHelper {
    /** Milliseconds as minutes and seconds, e.g. 65000 gives "01:05". */
    fun Long.formatMinSec(): String {
        val totalSeconds = this / 1000
        return String.format(Locale.ROOT, "%02d:%02d", totalSeconds / 60, totalSeconds % 60)
    }
}
