package app.composer

import app.asr.Pipe
import databinding.TextItemBinding

/**
 * Pipe callback; binding is only a constructor argument and is not stored.
 */
internal class ToggleStateObserver(
    private val presenter: PostComposerViewHolder,
    binding: TextItemBinding
) : (Pipe) -> Unit {
    override fun invoke(p1: Pipe) {
        if (presenter.asrEnabled) {
        }
    }
}
