/*
 * Lets scroll gestures drag the comment sheet by moving its container vertically, opposite to each
 * scroll distance.
 */
package app.comment

import android.view.GestureDetector
import android.view.MotionEvent

class CommentSheetScrollListener(private val fragment: CommentDialogFragment) :
    GestureDetector.SimpleOnGestureListener() {
    override fun onScroll(
        event: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        fragment.binding.commentContainer.translationY =
            (fragment.binding.commentContainer.translationY - distanceY).let {
                // For example, translationY 10 with distanceY 25 gives -15, which is clamped to 0,
                // so the sheet cannot rise above its resting place.
                if (it < 0) {
                    0f
                } else {
                    it
                }
            }

        return true
    }

}
