/*
 * One avatar image variant; its url and width feed newFrameStream.
 */
package app.comment.dto

import com.google.gson.annotations.SerializedName as FieldKey

data class AvatarDto(
    @FieldKey("url") val url: String,
    @FieldKey("width") val width: Int,
)
