/*
 * Hides the binding's cancelButton when an animation ends; INVISIBLE keeps the button's space in
 * the layout.
 */
package app.playback

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

import app.ui.mic.MicPanelBinding

class HideViewEListener(val binding: MicPanelBinding) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        binding.cancelButton.visibility = View.INVISIBLE
    }
}
