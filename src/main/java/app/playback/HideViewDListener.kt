/*
 * Hides the binding's sendButton when an animation ends, using INVISIBLE so the button keeps its
 * layout space.
 */
package app.playback

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

import app.ui.mic.MicPanelBinding

class HideViewDListener(val binding: MicPanelBinding) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        binding.sendButton.visibility = View.INVISIBLE
    }
}
