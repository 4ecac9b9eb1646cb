/*
 * Toggles paging on FeedFragment's parent while the list is touched. It only observes touches and
 * never takes them from the RecyclerView.
 */
package app.feed

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class ScrollTouchListener(private val fragment: FeedFragment) : RecyclerView.OnItemTouchListener {

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // Down and move enable paging, and up disables it. Other actions leave the setting
        // unchanged. If the parent fragment is not a UserInputListener, nothing happens.
        when (e.action) {
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_MOVE -> {
                (fragment.parentFragment as? UserInputListener)
                        ?.setPagingEnabled(true)
            }
            MotionEvent.ACTION_UP -> {
                (fragment.parentFragment as? UserInputListener)
                        ?.setPagingEnabled(false)
            }
        }
        // Returning false leaves every event with the RecyclerView, so onTouchEvent is never
        // called.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }

}
