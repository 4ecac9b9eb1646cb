/*
 * Syncs playback controls with media updates: a playing update for this comment's audioUrl starts
 * the progress view and shows a pause icon.
 */
package app.commentedit.ui

import androidx.lifecycle.m_2
import app.comment3.CommentModel
import app.model2.MediaSource
import tw.welvivel.miin.R

internal class PlaybackStateLambda(
    private val playbackState: CommentModel,
    private val fragment: CommonEditDialogFragment
) : (MediaSource<Unit>) -> Unit {
    override fun invoke(media: MediaSource<Unit>) {
        if (media.url == playbackState.audioUrl && media.isPlaying) {
            fragment.binding.progressView.start()
            fragment.binding.playPauseButton.setImageResource(R.drawable.ic_edit_comment_pause)
        } else {
            // Otherwise, whether the url differs or nothing is playing, durationText reverts to
            // commentText and the play icon returns.
            fragment.binding.durationText.text = fragment.commentText
            fragment.binding.progressView.stop()
            fragment.binding.playPauseButton.setImageResource(R.drawable.ic_edit_comment_play)
        }
    }
}
