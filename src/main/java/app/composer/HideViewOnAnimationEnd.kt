package app.composer

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import databinding.VoiceItemBinding

/**
 * Hides the left label after its animation; INVISIBLE still keeps its layout space.
 */
class HideViewOnAnimationEnd(
    private val binding: VoiceItemBinding
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        binding.leftLabel.visibility = View.INVISIBLE
    }
}
