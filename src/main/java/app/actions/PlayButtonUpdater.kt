/*
 * Keeps the play icon and the visualization animation in step with playback of the fragment's
 * recording, and resets both for anything else.
 */
package app.actions

import app.model2.MediaSource
import tw.welvivel.miin.R

class PlayButtonUpdater(private val fragment: ProfileEditorFragment) :
    (MediaSource) -> Unit {
    override fun invoke(source: MediaSource) {
        var binding = fragment.binding
        if (source.isPlaying && source.url == fragment.recordPath) {
            binding.ivPlay.setImageResource(R.drawable.ic_edit_comment_pause)
            binding.playVisualization.playAnimation()
        } else {
            binding.ivPlay.setImageResource(R.drawable.ic_edit_comment_play)
            binding.playVisualization.pauseAnimation()
            binding.playVisualization.progress = 0f
            binding.tvCountDownTimer.text = ""
        }
    }
}
