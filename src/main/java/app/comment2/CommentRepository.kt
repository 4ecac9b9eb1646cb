package app.comment2

import app.model2.Meta
import app.story.remote.CommentsDto
import app.story.remote.SingleCommentDto
import app.util.Pair2
import link.ActionDto

interface CommentRepository {
    /**
     * Pairs the metadata with the comment states built from the same response.
     */
    fun observeComments(comments: CommentsDto): Pair2<Meta, List<CommentState>>
    fun sendComment(comment: SingleCommentDto): CommentState
    fun resolveKey(action: ActionDto): ContentKey
}
