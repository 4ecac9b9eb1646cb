/*
 * Wraps a list of CommentDomain values in one immutable holder.
 */
package app.domain

data class CommentsDomain(
    val commentList: List<CommentDomain>,
)
