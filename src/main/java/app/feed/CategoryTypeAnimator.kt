/*
 * Applies a feed CategoryType to FeedFragment's screen and then informs every registered category
 * listener. When the fragment has a view, it resets secondListView's scale, starts the fragment's
 * blur fade-out, and animates dimView's background colour to match the type. Listeners in
 * categoryListeners are notified in every case, even without a view. Rows registered there can
 * restyle themselves for the new type.
 */
package app.feed

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import app.feed2.CategoryType
import eightbitlab.com.blurview.BlurView

class CategoryTypeAnimator(private val feedFragment: FeedFragment) : (CategoryType) -> Unit {

    /**
     * Start colour for the fade. It falls back to transparent when the background is not a
     * ColorDrawable, for example when none is set.
     */
    private fun dimColor(): Int =
            (feedFragment.binding.dimView.background as? ColorDrawable)?.color ?: Color.TRANSPARENT

    override fun invoke(type: CategoryType) {
        // Without a view the binding's views can't be animated, so only the listener loop runs.
        if (feedFragment.view != null) {
            // Returns the list to full size in case an earlier state shrank it.
            feedFragment.binding.secondListView.animate().scaleX(1f).scaleY(1f).start()
            val blurView: BlurView = feedFragment.binding.blurView
            feedFragment.fadeOutBlur(blurView)
            when (type) {
                CategoryType.TomBear -> {
                    // TomBear fades dimView to black. ArgbEvaluator blends each colour channel
                    // separately; plain integer steps would pass through unrelated colours.
                    val animator = ObjectAnimator.ofInt(
                            feedFragment.binding.dimView, "backgroundColor",
                            dimColor(), Color.BLACK
                    )
                    animator.duration = 250.toLong()
                    animator.setEvaluator(ArgbEvaluator())
                    animator.start()
                }
                // Normal and every other type fade back to transparent over the same 250 ms.
                CategoryType.Normal -> {
                    val animator = ObjectAnimator.ofInt(feedFragment.binding.dimView, "backgroundColor", dimColor(), Color.TRANSPARENT)
                    animator.duration = 250.toLong()
                    animator.setEvaluator(ArgbEvaluator())
                    animator.start()
                }
                else -> {
                    val animator = ObjectAnimator.ofInt(
                            feedFragment.binding.dimView, "backgroundColor",
                            dimColor(), Color.TRANSPARENT
                    )
                    animator.duration = 250.toLong()
                    animator.setEvaluator(ArgbEvaluator())
                    animator.start()
                }
            }
        }
        // Runs after the animations start, so rows restyle while the dim fades.
        feedFragment.categoryListeners.forEach {
            it.onStateChanged(type)
        }
    }
}
