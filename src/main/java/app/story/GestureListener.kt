/*
 * Only long presses do anything here; every other callback does nothing or returns false, so those
 * events stay unconsumed.
 */
package app.story

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import databinding.FragmentStoryPageBinding as CommentBinding

class GestureListener(private val fragment: StoryDetailFragment) : GestureDetector.OnGestureListener {
    override fun onShowPress(p0: MotionEvent) {
    }

    override fun onSingleTapUp(p0: MotionEvent): Boolean {
        return false
    }

    override fun onDown(p0: MotionEvent): Boolean {
        return false
    }

    /**
     * Sets the fragment's flag, records the press point and resting y, then fades the emoji layout
     * in while sliding it up into place over 180 ms.
     */
    override fun onLongPress(p0: MotionEvent) {
        fragment.flag = true
        fragment.lastTouch.set(p0.x, p0.y)
        // Throws if the fragment's binding is null, so this must only run while the fragment's
        // view exists.
        val binding = fragment.binding!! as CommentBinding
        fragment.dragOffset = binding.emojiLayout.y
        binding.emojiLayout.apply {
            alpha = 0f
            // The layout starts one height below its resting y. For example, a resting y of 900
            // with height 120 starts it at 1020 and animates it back to 900.
            y = fragment.dragOffset + height
            visibility = View.VISIBLE
        }.animate()
            .alpha(1f)
            .y(fragment.dragOffset)
            .setDuration(180L)
    }

    override fun onFling(p0: MotionEvent?, p1: MotionEvent, p2: Float, p3: Float): Boolean {
        return false
    }

    override fun onScroll(p0: MotionEvent?, p1: MotionEvent, p2: Float, p3: Float): Boolean {
        return false
    }
}
