/*
 * Wraps CommentData as normal or blocked, both exposing the same data.
 */
package app.comment2

sealed class CommentState {
    abstract val data: CommentData
    data class Normal(override val data: CommentData) : CommentState()
    data class Blocked(override val data: CommentData) : CommentState()
}
