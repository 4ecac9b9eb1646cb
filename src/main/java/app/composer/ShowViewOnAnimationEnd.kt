package app.composer

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import databinding.VoiceItemBinding

/**
 * Shows the play icon only once the animation has ended, not while it runs.
 */
class ShowViewOnAnimationEnd(
    private val binding: VoiceItemBinding
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        binding.playIcon.visibility = View.VISIBLE
    }
}
