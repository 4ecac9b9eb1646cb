package app.share.dto

import com.google.gson.annotations.SerializedName as b_2

data class ShareStoryDto(
    @b_2("storyId")
    val storyId: Long,

    @b_2("url")
    val url: String,

    @b_2("state")
    val state: String,

    @b_2("data")
    val data: ShareStoryDataDto?,
) {

    /**
     * Cover, video, audio and author are each nullable, so a story may carry any subset, while
     * trendLevel and timestamps are always present.
     */
    data class ShareStoryDataDto(
        @b_2("createAt")
        val createAt: Long,

        @b_2("editAt")
        val editAt: Long,

        @b_2("title")
        val title: String,

        @b_2("cover")
        val cover: CoverDto?,

        @b_2("video")
        val video: VideoDto?,

        @b_2("audio")
        val audio: AudioDto?,

        @b_2("trendLevel")
        val trendLevel: Int,

        @b_2("author")
        val author: ShareAuthorDto?,
    )
}
