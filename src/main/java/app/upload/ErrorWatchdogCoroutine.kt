/*
 * Reports progress value 500 to the service once a second, looping until the calling coroutine is
 * cancelled.
 */
package app.upload

import kotlinx.coroutines.delay

import tw.welvivel.miin.upload.UploadService

internal class ErrorWatchdogCoroutine(private val service: UploadService) {
    suspend operator fun invoke() {
        while (true) {
            service.updateProgress(500)
            delay(1000)
        }
    }
}
