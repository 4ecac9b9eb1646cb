/*
 * Wraps an AudioDto under the JSON key "audio" for Gson mapping.
 */
package app.chat

import com.google.gson.annotations.SerializedName as FieldKey

data class AudioContent(@FieldKey("audio") val audio: AudioDto)
