package app.chat.share

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

/**
 * Suspends until the send flow completes; catch keeps upstream errors from the caller.
 */
internal suspend fun ShareChatViewModel.sendTextMessage(roomId: String, message: String) {
    repository
            .sendMessage(roomId, message)
            .onStart { }
            .catch { }
            .collect { }
}
