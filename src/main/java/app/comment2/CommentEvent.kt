/*
 * Lists one-off outcomes of comment operations, from errors to successful inserts and deletes; as
 * objects of a sealed class, they can be matched exhaustively with when.
 */
package app.comment2

sealed class CommentEvent {
    data object NetworkError : CommentEvent() // 网络错误
    data object UnknownError : CommentEvent() // 未知错误
    data object CommentDeleted : CommentEvent() // 成功删除评论
    data object CommentInserted : CommentEvent() // 成功插入内容
    data object EmptyContent : CommentEvent() // 内容是空白的
    data object ContentTooLong : CommentEvent() // 内容过长
    data object NotLogin : CommentEvent() // 用户未登录
}
