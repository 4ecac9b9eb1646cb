/*
 * Animator listener that makes the voice item's play icon visible when an animation ends, so the
 * icon appears only after that animation finishes.
 */
package app.composer

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import tw.welvivel.miin.databinding.ItemVoiceBinding as VoiceItemBinding

class ShowViewOnAnimationEnd(
    private val binding: VoiceItemBinding
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        binding.iconPlay.visibility = View.VISIBLE
    }
}
