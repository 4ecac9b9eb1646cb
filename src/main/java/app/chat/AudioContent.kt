package app.chat

import json.FieldKey

/**
 * Wraps the audio payload one level down, under the "audio" key.
 */
data class AudioContent(@FieldKey("audio") val audio: AudioDto)
