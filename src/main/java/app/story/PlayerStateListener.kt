package app.story

import android.view.View
import com.google.android.exoplayer2.w
import tw.welvivel.miin.story.databinding.StoryImageBinding

class PlayerStateListener(
    private val binding: StoryImageBinding,
) : w.c {
    override fun N(state: Int) {
        // Only state 3 shows the controls. No other state hides them here.
        if (state == 3) {
            binding.controls.playerFullscreen.visibility = View.VISIBLE
            binding.controls.playerSound.visibility = View.VISIBLE
        }
    }
}
