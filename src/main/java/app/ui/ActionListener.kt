package app.ui

interface ActionListener {
	/**
	 * Both button labels and the message may be null; action is required.
	 */
	fun onAction(action: String, buttonLeft: String?, buttonRight: String?, message: String?)
}
