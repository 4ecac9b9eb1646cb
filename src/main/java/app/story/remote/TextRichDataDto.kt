/*
 * Gson-mapped link and target data attached to one rich-text span.
 */
package app.story.remote

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so any of them may be absent from a given payload and callers must
 * check each one before use.
 */
data class TextRichDataDto(
    @field:SerializedName("url") val url: String?,
    @field:SerializedName("userId") val userId: Long?,
    @field:SerializedName("nickname") val nickname: String?,
    @field:SerializedName("query") val query: String?,
    @field:SerializedName("storyId") val storyId: Long?,
    @field:SerializedName("action") val action: String?,
    @field:SerializedName("hashtag") val hashtag: String?,
    @field:SerializedName("isMiin") val isMiin: Boolean?,
)
