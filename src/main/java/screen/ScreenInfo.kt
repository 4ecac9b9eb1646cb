/*
 * Immutable data holder pairing an integer width with an integer height.
 */
package screen

data class ScreenInfo(val width: Int, val height: Int)
