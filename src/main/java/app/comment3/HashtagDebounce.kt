/*
 * Suspends the calling coroutine for 300 milliseconds without blocking its thread.
 */
package app.comment3

import kotlinx.coroutines.delay

class HashtagDebounce {
    suspend fun await() {
        delay(300)
    }
}
