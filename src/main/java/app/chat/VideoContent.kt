/*
 * Wraps a VideoDto under the JSON key "video" for Gson mapping.
 */
package app.chat

import com.google.gson.annotations.SerializedName as FieldKey

data class VideoContent(@FieldKey("video") val video: VideoDto)
