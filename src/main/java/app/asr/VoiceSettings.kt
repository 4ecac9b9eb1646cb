package app.asr

import app.threads.ThreadState

/**
 * Speech-recognition settings a voice-post screen reads from its view (WeldeLiaView.getVoiceSettings).
 * The recorder's pcm chunks are written to it while a segment records; STOP ends the segment.
 */
interface VoiceSettings {
    fun write(data: ByteArray)
    fun setState(state: ThreadState)
}
