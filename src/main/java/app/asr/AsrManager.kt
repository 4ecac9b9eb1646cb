package app.asr

import app.threads.ThreadState
import io.ktor.websocket.Frame

/**
 * The app's speech-recognition entry: holds the one listener (the voice-post presenter) that is
 * told about recognition, and serves as the screen's voice settings.
 */
object AsrManager : VoiceSettings {
    var listener: Listener? = null

    /**
     * The last state the recorder set; STOP once a segment has ended.
     */
    var lastState: ThreadState? = null

    interface Listener

    /**
     * Streams a recorded pcm chunk to the open ASR websocket (ASRController.epi); with no session
     * open the chunk is dropped.
     */
    override fun write(data: ByteArray) {
        ASRController.epi?.outgoing?.trySend(Frame.Binary(true, data))
    }

    override fun setState(state: ThreadState) {
        this.lastState = state
    }
}
