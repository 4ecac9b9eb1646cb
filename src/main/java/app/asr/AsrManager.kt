package app.asr

import app.threads.ThreadState
import io.ktor.websocket.Frame
import kotlinx.coroutines.channels.trySendBlocking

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

    /** Told each recognised sentence the ASR websocket sends (sentenceCollector). */
    interface Listener {
        fun onSentence(pipe: Pipe)
    }

    /**
     * Streams a recorded pcm chunk to the open ASR websocket (ASRController.epi); with no session
     * open the chunk is dropped. The recorder's thread waits until the session takes the chunk.
     */
    override fun write(data: ByteArray) {
        ASRController.epi?.outgoing?.trySendBlocking(Frame.Binary(true, data))
    }

    override fun setState(state: ThreadState) {
        this.lastState = state
    }
}
