/*
 * Writes each media update's timestamp, formatted with AnalyticsHelpers.formatDuration, into the
 * fragment's durationText.
 */
package app.commentedit.ui

import app.analytics2.AnalyticsHelpers
import app.model2.MediaSource

internal class PlaybackProgressLambda(private val fragment: CommonEditDialogFragment) :
    (MediaSource<Unit>) -> Unit {
    override fun invoke(media: MediaSource<Unit>) {
        fragment.binding.durationText.text =
            AnalyticsHelpers.formatDuration(media.timestamp)
    }
}
