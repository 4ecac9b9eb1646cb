/*
 * Optional payload attached to a rich text span; every field is nullable, so Gson leaves any key
 * missing from the JSON as null.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class TextRichDataDto(
    @SerializedName("url") val url: String?,
    @SerializedName("userId") val userId: Long?,
    @SerializedName("nickname") val nickname: String?,
    @SerializedName("query") val query: String?,
    @SerializedName("storyId") val storyId: Long?,
    @SerializedName("action") val action: String?,
    @SerializedName("hashtag") val hashtag: String?,
    @SerializedName("isMiin") val isMiin: Boolean?,
)
