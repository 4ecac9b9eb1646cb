/*
 * Gson model for a story's payload: original and translated audio, author, cover variants,
 * counters, creation and edit times, title, share link, trend level, reactions, tags and
 * CollabLevel. Only translatedAudio, comments, translatedTitle, reactions and tags are declared
 * nullable. Every other field is typed non-null.
 */
package app.profile.data

import app.model2.ReactionDto
import app.model2.Tag
import app.ui.listeners.CollabLevel
import com.google.gson.annotations.SerializedName

/**
 * Comments arrive as raw CommentDto entries, and CommentMapper can turn each one into a
 * CommentDomain or null.
 */
data class DataDto(
    @SerializedName("audio")
    val audio: List<AudioDto>,
    @SerializedName("translatedAudio")
    val translatedAudio: List<AudioDto>?,
    @SerializedName("author")
    val author: AuthorDto,
    @SerializedName("commentCount")
    val commentCount: Int,
    @SerializedName("comments")
    val comments: List<CommentDto>?,
    @SerializedName("cover")
    val cover: List<CoverDto>,
    @SerializedName("createAt")
    val createAt: Long,
    @SerializedName("editAt")
    val editAt: Long,
    @SerializedName("newsCount")
    val newsCount: Int,
    @SerializedName("shareLink")
    val shareLink: String,
    @SerializedName("socialCount")
    val socialCount: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("translatedTitle")
    val translatedTitle: String?,
    @SerializedName("trendLevel")
    val trendLevel: Int,
    @SerializedName("reactions")
    val reactions: List<ReactionDto>?,
    @SerializedName("tags")
    val tags: List<Tag>?,
    @SerializedName("collabLevel")
    val collabLevel: CollabLevel
)
