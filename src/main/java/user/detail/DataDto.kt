/*
 * Gson model for a story's payload: author, media lists, counters, title, timestamps and share
 * link.
 */
package user.detail

import com.google.gson.annotations.SerializedName

/**
 * StoryMapperImpl reads author, cover, title, createAt and trendLevel from here, and treats
 * createAt as seconds.
 */
data class DataDto(
    @SerializedName("audio") val audio: List<AudioDto>,
    @SerializedName("author") val author: AuthorDto,
    @SerializedName("commentCount") val commentCount: Int,
    @SerializedName("comments") val comments: List<Any>,
    @SerializedName("cover") val cover: List<CoverDto>,
    @SerializedName("createAt") val createAt: Long,
    @SerializedName("editAt") val editAt: Long,
    @SerializedName("newsCount") val newsCount: Int,
    @SerializedName("shareLink") val shareLink: String,
    @SerializedName("socialCount") val socialCount: Int,
    @SerializedName("title") val title: String,
    @SerializedName("trendLevel") val trendLevel: Long,
)
