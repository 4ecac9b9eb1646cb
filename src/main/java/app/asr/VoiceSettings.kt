package app.asr

/**
 * Speech-recognition settings a voice-post screen reads from its view (WeldeLiaView.getVoiceSettings).
 */
interface VoiceSettings
