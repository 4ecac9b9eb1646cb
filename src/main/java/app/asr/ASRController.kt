package app.asr

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import network.ApiFactory

/**
 * The speech-transcription client: one Ktor client for the POST that opens an ASR session
 * (connectSuspend) and for the websocket that streams the recognised sentences back
 * (sentenceCollector). The open session is kept in epi so disconnectSuspend can close it.
 */
object ASRController {

    /**
     * Lenient about fields the server adds, so new keys in a message do not fail decoding.
     */
    val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }

    /**
     * The websocket call names no address, so it goes to the ASR endpoint set here.
     */
    val client = HttpClient(OkHttp) {
        // The app's one OkHttp client, so the ASR host follows the app's host settings.
        engine {
            preconfigured = ApiFactory.client.okHttpClient
        }
        install(WebSockets)
        install(ContentNegotiation) {
            json(json)
        }
        defaultRequest {
            url("wss://api.example/mobile/v4/audio/asr")
        }
    }

    /**
     * The open websocket session, or null when none is open.
     */
    var epi: DefaultClientWebSocketSession? = null

    /**
     * Body of POST mobile/v4/audio/asr; the caller reads none of its fields.
     */
    @Serializable
    class AsrResponse
}
