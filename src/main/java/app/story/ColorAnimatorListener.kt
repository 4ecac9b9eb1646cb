package app.story

import android.animation.ValueAnimator

/**
 * [ValueAnimator.AnimatorUpdateListener] implementation that updates the root view's background color.
 */
class ColorAnimatorListener(
        val owner: StoryCommentViewHolder
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // The cast requires Int animated values, such as from ValueAnimator.ofArgb. Other types
        // throw ClassCastException.
        owner.binding.root.setBackgroundColor(animator.animatedValue as Int)
    }
}
