package app.chat.share

import app.chat.Story
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

/**
 * Suspends until the send flow completes; catch keeps upstream errors from the caller.
 */
internal suspend fun ShareChatViewModel.sendStory(storyId: String, timestamp: Long) {
    repository
            .send(storyId, Story(timestamp))
            .onStart { }
            .catch { }
            .collect { }
}
