/*
 * Closes the WebSocket session held in ASRController.epi, if one is set.
 */
package app.asr

import io.ktor.websocket.close

suspend fun disconnectSuspend() {
    ASRController.epi?.close()
}
