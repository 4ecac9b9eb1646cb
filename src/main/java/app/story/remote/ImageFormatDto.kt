/*
 * One image variant parsed by Gson: a URL and its width.
 */
package app.story.remote

import com.google.gson.annotations.SerializedName

data class ImageFormatDto(
    @field:SerializedName("url") val url: String,
    @field:SerializedName("width") val width: Int,
)
