package app.comment.dto

import app.model2.ReactionDto
import app.model2.Tag
import app.ui.listeners.CollabLevel
import com.google.gson.annotations.SerializedName as b_2

/**
 * Payload of one story. translatedTitle, translatedAudio and tags may be absent; the mapper
 * substitutes empty values for them. createAt is multiplied by 1000 when mapped.
 */
internal data class DataDto(
    @b_2("audio") val audio: List<AudioDto>,
    @b_2("translatedAudio") val translatedAudio: List<AudioDto>?,
    @b_2("author") val author: AuthorDto,
    @b_2("commentCount") val commentCount: Int,
    @b_2("comments") val comments: List<CommentDto>?,
    @b_2("cover") val cover: List<CoverDto>,
    @b_2("createAt") val createAt: Long,
    @b_2("editAt") val editAt: Long,
    @b_2("newsCount") val newsCount: Int,
    @b_2("shareLink") val shareLink: String,
    @b_2("socialCount") val socialCount: Int,
    @b_2("title") val title: String,
    @b_2("translatedTitle") val translatedTitle: String?,
    @b_2("trendLevel") val trendLevel: Int,
    @b_2("reactions") val reactions: List<ReactionDto>?,
    @b_2("tags") val tags: List<Tag>?,
    @b_2("collabLevel") val collabLevel: CollabLevel
)
