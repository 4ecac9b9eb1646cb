/*
 * Declares how remote comment data becomes CommentState values and how actions map to ContentKeys.
 */
package app.comment2

import app.model2.Meta
import app.story.remote.CommentsDto
import app.story.remote.SingleCommentDto
import link.ActionDto

interface CommentRepository {
    fun observeComments(comments: CommentsDto): Pair<Meta, List<CommentState>>
    /**
     * The result is nullable, so callers must handle the case where no state comes back.
     */
    fun sendComment(comment: SingleCommentDto): CommentState?
    fun resolveKey(action: ActionDto): ContentKey
}
