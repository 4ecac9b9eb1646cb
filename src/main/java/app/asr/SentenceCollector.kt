/*
 * Reads text frames from a WebSocket session, decodes those containing asr_sentence as Message,
 * and hands each pipe to AsrManager.listener.
 */
package app.asr

import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.websocket.Frame
import io.ktor.websocket.readText
import kotlinx.serialization.decodeFromString

suspend fun DefaultClientWebSocketSession.sentenceCollector() {
    try {
        // Publishing the session lets disconnectSuspend close it.
        ASRController.epi = this
        var until = -1.0

        for (frame in incoming) {
            if (frame is Frame.Text) {
                // A substring check skips frames without a sentence before decoding.
                frame.readText().takeIf { it.contains("asr_sentence") }?.let {
                    ASRController.json.decodeFromString<Message>(frame.readText())?.let { message ->
                        until = message.pipe.asrBeginTime
                        AsrManager.listener?.onSentence(message.pipe)
                    }
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // Clears epi only if no newer session replaced it.
    if (ASRController.epi == this) {
        ASRController.epi = null
    }
}
