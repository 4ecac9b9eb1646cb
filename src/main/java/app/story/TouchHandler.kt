/*
 * Lets a view holder receive the raw touch events that TouchListener forwards to it.
 */
package app.story

import android.view.MotionEvent

interface TouchHandler {
    fun dispatchTouch(e: MotionEvent)
}
