/*
 * Updates the editor's countdown text from playback state, but only while the fragment's own
 * recording is the source that is playing.
 */
package app.actions

import app.model2.MediaSource
import app.analytics2.AnalyticsHelpers

class DurationTextUpdater(private val fragment: ProfileEditorFragment) :
    (MediaSource) -> Unit {
    override fun invoke(source: MediaSource) {
        var binding = fragment.binding
        if (source.isPlaying && source.url == fragment.recordPath) {
            // Shows the remaining time with a leading minus: a duration of 30000 and a position of
            // 12000 give '-' followed by the formatted value of 18000.
            binding.tvCountDownTimer.text =
                '-' + AnalyticsHelpers.formatDuration(source.duration - source.position)
        }
    }
}
