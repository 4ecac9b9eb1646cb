/*
 * Registers and unregisters TouchListener instances with an implementing source.
 */
package app.ui

interface TouchListenerSource {
	fun addTouchListener(listener: TouchListener)
	fun removeTouchListener(listener: TouchListener)
}
