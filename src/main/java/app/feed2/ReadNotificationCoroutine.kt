package app.feed2

import kotlinx.coroutines.withContext

/**
 * Business Logic: marks the notification bell read when the bell is tapped (POST bell:read, which
 * FeedRepository.isNotificationsEnabled sends). Run by RoutingClickListener kind 1 on the io
 * dispatcher; a failure is printed and not rethrown.
 */
class ReadNotificationCoroutine(
    private val presenter: FeedPresenter
) {
    suspend fun run() {
        try {
            withContext(presenter.dispatchers.mainDispatcher) { presenter.repository.isNotificationsEnabled() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
