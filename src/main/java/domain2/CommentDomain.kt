/*
 * Holds a comment's text together with the user who wrote it.
 */
package domain2

data class CommentDomain(
	val commentText: String,
	val commentUserDomain: UserDomain,
)
