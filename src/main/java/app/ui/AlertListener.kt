/*
 * Contract for showing an Alert built from title, message and buttons.
 */
package app.ui

interface AlertListener {
	fun showAlert(alert: Alert)
}
