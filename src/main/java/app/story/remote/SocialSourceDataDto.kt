/*
 * Gson-mapped details of one social source entry, including its comment count.
 */
package app.story.remote

import com.google.gson.annotations.SerializedName

/**
 * Unlike the news source details, sourceLogo here is declared non-nullable.
 */
data class SocialSourceDataDto(
    @field:SerializedName("createAt") val createAt: Long,
    @field:SerializedName("title") val title: String,
    @field:SerializedName("url") val url: String,
    @field:SerializedName("sourceName") val sourceName: String,
    @field:SerializedName("sourceLogo") val sourceLogo: List<ImageFormatDto>,
    @field:SerializedName("commentCount") val commentCount: Int,
)
