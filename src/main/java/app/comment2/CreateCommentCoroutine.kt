/*
 * Checks a new comment's spans and optional attachment, sends it through the repository, then
 * fetches the created comment by its id and hands it to the data source. The result is merged into
 * the view model's current list and upload state. Failures anywhere in that chain go to
 * handleError.
 */
package app.comment2

import android.net.Uri
import app.comment4.CreateCommentDto
import app.model2.SpanType
import app.model2.TextSpanDto
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

class CreateCommentCoroutine(
    private val comments: List<TextSpanDto>,
    private val viewModel: CommentViewModel,
    private val attachment: Uri?,
    private val threadId: Long,
) {
    suspend fun run() {
        // Only plain text and hashtag spans count towards the length limit
        var totalLength = 0
        comments.forEach { comment ->
            when (comment.type) {
                // A plain span must carry text and a hashtag span must carry a query, or the !!
                // throws before anything is sent.
                SpanType.Plain -> totalLength += comment.text!!.length

                SpanType.Hashtag -> totalLength += comment.query!!.length
                else -> {}
            }
        }
        // The limit is inclusive: spans of 600 and 400 characters pass, while 600 and 401 give
        // 1001 and are rejected.
        if (totalLength > 1000) {
            viewModel.commandChannel.emit(CommentEvent.ContentTooLong)
            return
        }
        // Any non-empty span list passes here, even one whose counted length is zero.
        if (comments.isEmpty() && attachment == null) {
            viewModel.commandChannel.emit(CommentEvent.EmptyContent)
            return
        }
        // A missing attachment is sent as Uri.EMPTY rather than null.
        viewModel.commentRepository.createComment(
            threadId,
            comments.map {
                CreateCommentDto.ContentDto(
                    query = it.query,
                    text = it.text,
                    type = it.type.value,
                    userId = it.userId,
                )
            },
            attachment ?: Uri.EMPTY
        ).flatMapLatest {
            // flatMapLatest drops an unfinished lookup if creation emits again, so only the newest
            // created comment is fetched.
            viewModel.userSession.getComment(it.comment.commentId)
        }
            .map {
                viewModel.dataSource.sendComment(
                    it
                )
            }
            .onStart {
                viewModel.selectedTabState.value = UploadState.Uploading
            }.catch {
                viewModel.handleError(it)
            }
            .collect {
                // A null from sendComment ends this emission without changing state or emitting an
                // event.
                it ?: return@collect
                // When the session's isEnd is true, the new comment is appended; when it is false
                // or the session is null, it goes to the front.
                val updateData = if (viewModel.session?.isEnd == true) CommentViewModel.currentComments(viewModel) + listOf(it)
                else listOf(it) + CommentViewModel.currentComments(viewModel)
                viewModel.selectedTabState.value = UploadState.Init
                // The image went with this comment: the next one starts without it.
                viewModel.errorState.value = null
                viewModel.keywordState.value = ActivityState.LoadedState(updateData, it.data.commentId)
                viewModel.commandChannel.emit(CommentEvent.CommentInserted)
            }
    }
}
