/*
 * Names one comment within one story, by their ids, as a BaseEncoder link.
 */
package app.chat

data class CommentLink(
    val storyId: Long,
    val commentId: Long
): BaseEncoder() {

    override fun toString(): String = "Comment(storyId=$storyId, commentId=$commentId)"
}
