package tasks

import app.ui.mic.MicPanelBinding

/**
 * Deferred view work chosen by kind. Kind 1 shows the recorder panel's microphone icon once the
 * panel has been laid out; the target must then be a MicPanelBinding.
 */
class LoadMoreRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> (target as MicPanelBinding).closeIcon.alpha = 1f
        }
    }
}
