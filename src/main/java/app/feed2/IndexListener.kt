/*
 * Callback that receives the new index when a position changes.
 */
package app.feed2

interface IndexListener {
    fun onIndexChanged(index: Int)
}
