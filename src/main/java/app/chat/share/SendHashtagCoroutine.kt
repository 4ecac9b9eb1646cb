package app.chat.share

import app.chat.HashtagLink
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

/**
 * Suspends until the send flow completes; catch keeps upstream errors from the caller.
 */
internal suspend fun ShareChatViewModel.sendHashtag(hashtag: String, hashtagQuery: String) {
    repository
            .send(hashtag, HashtagLink(hashtagQuery))
            .onStart { }
            .catch { }
            .collect { }
}
