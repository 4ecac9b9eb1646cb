package app.feed2

import kotlinx.coroutines.withContext

/**
 * Business Logic: Executes work requested by {@link FeedPresenter#getNotificationBell}.
 *
 * Needs access to a domain object to check if we have unread notifications.
 * Also executes work on another thread.
 * Then needs to tell the listener to set the bell.
 */
class NotificationBellCollector(
    private val presenter: FeedPresenter
) {

    /**
     * Any exception from hasUnread or the bell update is printed and not rethrown.
     */
    suspend fun getNotificationBell() {
        try {
            val enabled = presenter.repository.hasUnread()
            try {
                // The listener callback runs on the io dispatcher, not the caller's context.
                withContext(presenter.dispatchers.ioDispatcher) {
                    NotificationBellUpdater(
                        enabled, presenter
                    ).update()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
