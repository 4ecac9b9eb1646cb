/*
 * Turns the presenter's contentSource bell on or off by the fixed flag, and does nothing while
 * contentSource is null.
 */
package app.feed2

/**
 * Business Logic
 */
class NotificationBellUpdater(
    private val enabled: Boolean,
    private val presenter: FeedPresenter
) {
    fun update() {
        if (enabled) {
            presenter.contentSource?.onBellEnabled()
        } else {
            presenter.contentSource?.onBellDisabled()
        }
    }
}
