package app.threads

/**
 * State handed to the voice composer's audio sink (RecordViewHolder.voiceSettings): STOP closes the
 * segment being streamed for transcription.
 */
enum class ThreadState {
    STOP
}
