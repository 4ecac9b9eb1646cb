/*
 * Converts a comment DTO into CommentDomain, delegating the author to a ResponseConverter and
 * copying each rich-text segment field by field. Only comments in Normal or Blocked state produce
 * a result, and an author the converter rejects also yields null. A missing author, createAt or
 * content throws NullPointerException instead of returning null.
 */
package app.dto

import app.domain.CommentDomain
import app.model2.CommentId
import app.model2.TextRichDomain
import app.model2.UserId
import java.util.Date

class CommentMapperImpl(private val authorMapper: ResponseConverter) : CommentMapper {
    override fun toComment(dto: CommentDto): CommentDomain? {
        // Both Normal and Blocked pass this check; the state is copied into the result, so Blocked
        // comments still reach callers marked as such.
        return if(dto.state == CommentState.Normal || dto.state == CommentState.Blocked) {
            // author!! throws if it is absent, while a null from convert aborts the whole mapping
            // with null.
            val author = authorMapper.convert(dto.data.author!!) ?: return null
            // createAt is in seconds, so 90 becomes 90000 ms. isEdit is true whenever editAt is
            // present and differs. Only the first image and audio URLs are
            // kept, or empty strings if there are none.
            CommentDomain(
                commentId = CommentId(dto.commentId),
                // seconds to milliseconds
                createDate = Date(dto.data.createAt!! * 1000),
                isEdited = dto.data.editAt != null && dto.data.createAt != dto.data.editAt,
                contents = dto.data.content!!.map { collection ->
                    TextRichDomain(
                        type = collection.type,
                        text = collection.text,
                        url = collection.data.url,
                        userId = collection.data.userId?.let { UserId(it) },
                        nickname = collection.data.nickname,
                        query = collection.data.query,
                        state = collection.state,
                        action = collection.data.action,
                        storyId = collection.data.storyId,
                        hashtag = collection.data.hashtag,
                        isMiin = collection.data.isMiin
                    )
                },
                imageUrl = dto.data.image?.firstOrNull()?.url ?: "",
                audioUrl = dto.data.audio?.firstOrNull()?.url ?: "",
                audioText = dto.data.audioText.orEmpty(),
                emoji = dto.data.emoji.orEmpty(),
                user = author,
                state = dto.state,
                myReaction = dto.data.myReaction,
                reactionCount = dto.data.reactionCount,
            )
        } else {
            // Every state other than Normal and Blocked is dropped here.
            null
        }
    }
}
