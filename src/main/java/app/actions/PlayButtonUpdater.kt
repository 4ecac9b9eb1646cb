package app.actions

import app.model2.MediaSource
import tw.welvivel.miin.R

class PlayButtonUpdater(private val fragment: ProfileEditorFragment) :
    (MediaSource) -> Unit {
    override fun invoke(source: MediaSource) {
        var binding = fragment.binding
        // Only the source whose title equals recordPath shows pause; any other source resets the
        // button, waveform progress and duration text.
        if (source.isPlaying && source.url == fragment.recordPath) {
            binding.recordPlayButton.setImageResource(R.drawable.ic_edit_comment_pause)
            binding.voiceView.start()
        } else {
            binding.recordPlayButton.setImageResource(R.drawable.ic_edit_comment_play)
            binding.voiceView.stop()
            binding.voiceView.setProgress(0f)
            binding.recordDurationTextView.text = ""
        }
    }
}
