/*
 * Copies every intercepted touch event to the view holder at layout position 0 when that holder
 * implements TouchHandler. It returns false each time, so the list still handles the touch itself.
 */
package app.story

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class TouchListener : RecyclerView.OnItemTouchListener {
    override fun onInterceptTouchEvent(
        rv: RecyclerView,
        e: MotionEvent
    ): Boolean {
        // This is null when position 0 is not laid out, and the safe cast then skips the dispatch.
        val temp = rv.findViewHolderForLayoutPosition(0)
        (temp as? TouchHandler)?.dispatchTouch(e)
        return false
    }

    override fun onTouchEvent(
        rv: RecyclerView,
        e: MotionEvent
    ) {
    }

    override fun onRequestDisallowInterceptTouchEvent(
        disallowIntercept: Boolean
    ) {
    }
}
