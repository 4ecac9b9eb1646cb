package app.ui

/**
 * Every field defaults to null, so an alert may have no buttons.
 */
data class Alert(
	val title: String? = null,
	val message: String? = null,
	val right: AlertButton? = null,
	val left: AlertButton? = null,
	val secretClicked: (() -> Unit)? = null
)
