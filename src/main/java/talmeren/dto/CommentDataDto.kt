/*
 * Carries a comment's content as Gson decodes it; every field is nullable, so readers must handle
 * any of them being absent.
 */
package talmeren.dto

import com.google.gson.annotations.SerializedName

data class CommentDataDto(
    @SerializedName("createAt") val createAt: Long?,
    @SerializedName("editAt") val editAt: Long?,
    @SerializedName("text") val text: String?,
    @SerializedName("audio") val audio: List<Any>?,
    @SerializedName("audioText") val audioText: String?,
    @SerializedName("emoji") val emoji: String?,
    @SerializedName("author") val author: UserDto?,
)
