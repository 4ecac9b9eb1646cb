/*
 * Contract exposing progress, a navigation color, a SystemUiStyle listener and hiding.
 */
package app.ui

interface Controls {

	fun setBottomNavigationColor(colorRes: Int)

	fun getProgress() : Int

	fun setListener(listener: host.SystemUiStyle)

	fun hide()

}
