package app.asr

/**
 * The app's speech-recognition entry: holds the one listener (the voice-post presenter) that is
 * told about recognition, and serves as the screen's voice settings.
 */
object AsrManager : VoiceSettings {
    var listener: Listener? = null

    interface Listener
}
