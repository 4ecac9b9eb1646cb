/*
 * Posts an ASR request, decodes the reply, then runs sentenceCollector in a WebSocket session; any
 * exception is printed and not rethrown.
 */
package app.asr

import io.ktor.client.call.body
import io.ktor.client.plugins.websocket.webSocket
import io.ktor.client.request.post

suspend fun connectSuspend() {
    try {
        val response = ASRController.client.post("https://api.example/mobile/v4/audio/asr")
        val asrResponse = response.body<ASRController.AsrResponse>()

        ASRController.client.webSocket {
            sentenceCollector()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
