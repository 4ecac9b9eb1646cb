/*
 * Immutable comment record with its author, audio clips, timestamps, emoji and text.
 */
package domain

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
