/*
 * Reports animation progress to the story detail fragment on the UI thread. Start calls
 * isEnabled(true), end calls isVisible(true), and cancel and repeat do nothing. Each call is
 * skipped when the fragment has no activity.
 */
package app.story

import android.animation.Animator

class FragmentAnimatorListener(private val fragment: StoryDetailFragment) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        fragment.activity?.runOnUiThread { fragment.isEnabled(true) }
    }

    override fun onAnimationEnd(animation: Animator) {
        fragment.activity?.runOnUiThread { fragment.isVisible(true) }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
