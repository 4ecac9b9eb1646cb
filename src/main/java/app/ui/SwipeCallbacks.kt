/*
 * Callbacks reporting swipe progress as a Float, the end of a swipe and dismissal.
 */
package app.ui

interface SwipeCallbacks {
	fun onSwipeProgress(progress: Float)
	fun onSwipeEnd()
	fun onDismiss()
}
