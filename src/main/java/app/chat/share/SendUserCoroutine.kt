package app.chat.share

import app.chat.User
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

/**
 * Suspends until the send flow completes; catch keeps upstream errors from the caller.
 */
internal suspend fun ShareChatViewModel.sendUser(targetUserId: String, userTimestamp: Long) {
    repository
            .send(targetUserId, User(userTimestamp))
            .onStart { }
            .catch { }
            .collect { }
}
