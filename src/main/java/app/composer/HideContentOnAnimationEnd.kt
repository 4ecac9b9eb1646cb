package app.composer

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import databinding.VoiceItemBinding

/**
 * Hides the play icon after the animation; INVISIBLE keeps its space in the layout.
 */
class HideContentOnAnimationEnd(
    private val binding: VoiceItemBinding
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        binding.playIcon.visibility = View.INVISIBLE
    }
}
