/*
 * Callback pair for the notification bell being switched on or off.
 */
package app.feed2

interface NotificationListener {
    fun onBellEnabled()
    fun onBellDisabled()
}
