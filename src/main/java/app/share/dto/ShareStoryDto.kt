/*
 * Holds a story card as Gson reads it: id, link and state at the top level, with a data block that
 * may be null and carries the story's content.
 */
package app.share.dto

import com.google.gson.annotations.SerializedName

data class ShareStoryDto(
    @SerializedName("storyId")
    val storyId: Long,

    @SerializedName("url")
    val url: String,

    @SerializedName("state")
    val state: String,

    @SerializedName("data")
    val data: ShareStoryDataDto?,
) {

    /**
     * Cover, video, audio and author are each nullable, so any mix of media may be present, while
     * title, both times and trendLevel are not nullable.
     */
    data class ShareStoryDataDto(
        @SerializedName("createAt")
        val createAt: Long,

        @SerializedName("editAt")
        val editAt: Long,

        @SerializedName("title")
        val title: String,

        @SerializedName("cover")
        val cover: CoverDto?,

        @SerializedName("video")
        val video: VideoDto?,

        @SerializedName("audio")
        val audio: AudioDto?,

        @SerializedName("trendLevel")
        val trendLevel: Int,

        @SerializedName("author")
        val author: ShareAuthorDto?,
    )
}
