/*
 * Backs a comment-editing screen. onCommentFetch stores the target id and launches a loading job,
 * and doEditComment validates edited spans and then sends them to the content service. Failures go
 * to ErrorStateJob, and progress and results reach the UI as UiEvent emissions. Since commentId
 * starts at 0, onCommentFetch must run before an edit.
 */
package app.comment3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.comment4.ContentService
import app.comment4.UpdateCommentDto
import app.model2.SpanType
import app.model2.TextSpanDto
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import tw.welvivel.common.exceptions.ContentTooLongException
import tw.welvivel.common.exceptions.EmptyContentException

class CommonEditViewModel(
    internal val contentRepository: ContentService,
    internal val suggestions: CommentMapper,
) : ViewModel()
{
    /**
     * onClickCancel cancels only this fetch job; an edit already in progress keeps running.
     */
    var previousJob: Job? = null
    var pendingJob: Job? = null

    /**
     * Starts a separate coroutine, so the caller does not wait for ErrorStateJob to finish.
     */
    internal fun handleError(t: Throwable): Job = viewModelScope.launch {
        ErrorStateJob(t, this@CommonEditViewModel).run()
    }

    internal val mutableUiState: MutableStateFlow<UiState> = MutableStateFlow(UiState.Loading)
    internal val mutableHashtags = MutableStateFlow<HashtagState>(HashtagState.Loading)
    internal val eventChannel = MutableSharedFlow<UiEvent>()
    public val events = eventChannel
    public val uiState = mutableUiState
    public val hashtags = mutableHashtags
    private val mutex = Mutex()


    /**
     * Set by onCommentFetch: the comment that doEditComment updates.
     */
    private var commentId = 0L

    fun onCommentFetch(commentId: Long) {
        this.commentId = commentId
        // Calling this again replaces the stored reference without cancelling the earlier fetch.
        previousJob = viewModelScope.launch { SingleCommentJob(this@CommonEditViewModel, commentId).run() }
    }

    fun onClickCancel() {
        previousJob?.cancel()
        // emit may suspend, so it runs in a launched coroutine rather than directly in this
        // non-suspending method.
        viewModelScope.launch { eventChannel.emit(UiEvent.CancelEvent) }
    }

    fun doEditComment(segments: List<TextSpanDto>) {
        viewModelScope.launch {
            // The mutex makes a second submission wait until the first update's flow completes, so
            // updates never overlap.
            mutex.withLock {
                if (segments.isEmpty()) return@withLock ErrorStateJob(EmptyContentException(), this@CommonEditViewModel).run()
                // Only plain text and hashtags count toward the length limit
                var length = 0
                for (segment in segments) {
                    length += when (segment.type) {
                        SpanType.Plain -> segment.text?.length ?: 0
                        SpanType.Hashtag -> segment.query?.length ?: 0
                        else -> 0
                    }
                }
                // Example: a Plain span "hello" and a Hashtag span with query "news" give 5 + 4 =
                // 9, and other span types add 0. Only totals above 1000 fail, so exactly 1000
                // passes.
                if (length > 1000) {
                    ErrorStateJob(ContentTooLongException(), this@CommonEditViewModel).run()
                } else {
                    val contents: List<UpdateCommentDto.ContentDto> = segments.map { UpdateCommentDto.ContentDto(it.query, it.text, it.type.value, it.userId) }
                    contentRepository.updateComment(
                        commentID = commentId,
                        content = contents
                    )
                        .onStart { eventChannel.emit(UiEvent.ShowLoadingEvent) }
                        .onCompletion { eventChannel.emit(UiEvent.HideLoadingEvent) }
                        .catch { handleError(it) }
                        .collect { eventChannel.emit(UiEvent.UpdateSuccessEvent) }
                }
            }
        }
    }
}
