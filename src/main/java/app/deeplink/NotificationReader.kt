/*
 * Asks the presenter's repository, on the main dispatcher, whether the notification was shown and,
 * if so, tells the view of a timeout; any exception is only printed.
 */
package app.deeplink

import kotlinx.coroutines.withContext

class NotificationReader(
    private val presenter: HomePresenter,
    private val notificationId: Long
) {
    suspend fun readNotification() {
        try {
            val isSuccessful = withContext(presenter.dispatchers.mainDispatcher) {
                presenter.repository.wasShownAt(notificationId)
            }
            if (isSuccessful) {
                presenter.view?.onTimeout(notificationId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
