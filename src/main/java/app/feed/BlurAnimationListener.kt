/*
 * Passes each animation frame's animated value, cast to Float, to the owner's applyBlur for one
 * BlurView.
 */
package app.feed

import android.animation.ValueAnimator
import eightbitlab.com.blurview.BlurView

class BlurAnimationListener(
    private val owner: FeedFragment,
    private val blurView: BlurView,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        owner.applyBlur(blurView, animator.animatedValue as Float)
    }
}
