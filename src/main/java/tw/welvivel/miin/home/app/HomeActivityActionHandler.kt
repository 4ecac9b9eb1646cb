/*
 * Forwards each received action and its map to the activity's onActionReceived, always with true.
 */
package tw.welvivel.miin.home.app

class HomeActivityActionHandler(private val activity: HomeActivity) : (String, Map<*, *>) -> Unit {
    override fun invoke(acton: String, map: Map<*, *>) {
        activity.onActionReceived(acton, map, true)
    }
}
