/*
 * Formats a received duration, stores it as the fragment's commentText and shows it;
 * PlaybackStateLambda restores that text when playback stops.
 */
package app.commentedit.ui

import app.analytics2.AnalyticsHelpers
import app.commentedit.databinding.CommonEditBinding

internal class DurationUpdateLambda(
    private val fragment: CommonEditDialogFragment,
    private val binding: CommonEditBinding
) : (Long) -> Unit {
    override fun invoke(it: Long) {
        fragment.commentText = AnalyticsHelpers.formatDuration(it)
        binding.durationText.text = fragment.commentText
    }
}
