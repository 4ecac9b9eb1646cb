/*
 * Callback that turns a numeric duration into a Long and writes it, formatted, into the holder's
 * counter.
 */
package app.playback

import app.analytics2.AnalyticsHelpers

internal class DurationTextUpdater(private val viewHolder: AudioViewHolder) : (Number) -> Unit {
    override fun invoke(duration: Number) {
        viewHolder.binding.counter.setText(AnalyticsHelpers.formatDuration(duration.toLong()))
    }
}
