package user.detail

import com.google.gson.annotations.SerializedName as b_2

/**
 * title feeds both title and desc of StoryDomain; counts, comments, audio and editAt go unmapped.
 */
data class DataDto(
    @b_2("audio") val audio: List<AudioDto>,
    @b_2("author") val author: AuthorDto,
    @b_2("commentCount") val commentCount: Int,
    @b_2("comments") val comments: List<Any>,
    @b_2("cover") val cover: List<CoverDto>,
    @b_2("createAt") val createAt: Long,
    @b_2("editAt") val editAt: Long,
    @b_2("newsCount") val newsCount: Int,
    @b_2("shareLink") val shareLink: String,
    @b_2("socialCount") val socialCount: Int,
    @b_2("title") val title: String,
    @b_2("trendLevel") val trendLevel: Long,
)
