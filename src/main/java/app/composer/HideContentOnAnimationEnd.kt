/*
 * Animator listener that hides the voice item's play icon when an animation ends, using INVISIBLE
 * so the icon keeps its layout space.
 */
package app.composer

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import tw.welvivel.miin.databinding.ItemVoiceBinding as VoiceItemBinding

class HideContentOnAnimationEnd(
    private val binding: VoiceItemBinding
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        binding.iconPlay.visibility = View.INVISIBLE
    }
}
