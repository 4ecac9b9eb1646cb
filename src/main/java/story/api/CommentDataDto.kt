/*
 * Gson-mapped comment body: audio clips with their transcript text, the nested author, creation
 * and edit times, and an optional emoji and text.
 */
package story.api

import com.google.gson.annotations.SerializedName

data class CommentDataDto(
    @SerializedName("audio") val audio: List<AudioDto>,
    @SerializedName("audioText") val audioText: String,
    @SerializedName("author") val author: AuthorDto,
    @SerializedName("createAt") val createAt: Long,
    @SerializedName("editAt") val editAt: Long,
    @SerializedName("emoji") val emoji: String?,
    @SerializedName("text") val text: String?,
)
