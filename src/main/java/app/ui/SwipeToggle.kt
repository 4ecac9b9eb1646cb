package app.ui

import tw.welvivel.common.ui.SwipeToNextView

interface SwipeToggle {
	/**
	 * The callback is optional and receives a SwipeToNextView when given.
	 */
	fun onToggle(isDown: Boolean, callback: ((SwipeToNextView) -> Unit)?)

	/**
	 * Steps back in the host's page stack; false when there is nothing to go back to.
	 */
	fun goBack(): Boolean
}
