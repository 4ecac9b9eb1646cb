package app.story.remote

import app.model2.CursorMeta

/**
 * One page of comments; paging uses CursorMeta, not MetaDto like EmojiListDto.
 */
data class CommentsDto(
    @field:te.b_2("comments") val comments: List<CommentDto>,
    @field:te.b_2("meta") val meta: CursorMeta,
)
