/*
 * Contract receiving a MotionEvent that can be null and returning a Boolean result.
 */
package app.ui

import android.view.MotionEvent

interface TouchListener {
	fun onTouch(e: MotionEvent?) : Boolean
}
