package app.composer

import app.asr.Pipe
import databinding.TextItemBinding

/**
 * Pipe callback: with ASR on, each finished sentence is added to the end of the caption.
 */
internal class ToggleStateObserver(
    private val presenter: PostComposerViewHolder,
    private val binding: TextItemBinding
) : (Pipe) -> Unit {
    override fun invoke(p1: Pipe) {
        if (presenter.asrEnabled) {
            if (p1.asrFinal) binding.content.append(if (binding.content.text.isNullOrBlank()) p1.asrSentence else " " + p1.asrSentence)
        }
    }
}
