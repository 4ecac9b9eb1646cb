/*
 * Holds one comment with its audio clips, text, emoji, author and create and edit times.
 */
package user.page.domain

data class CommentDomain(
    val commentId: Long,
    val audios: List<String>,
    val audioText: String?,
    val author: AuthorDomain,
    val createAt: Long,
    val editAt: Long,
    val emoji: String?,
    val text: String?
)
