/*
 * Turns two text inputs into suggestion lists. Keyword text and reply text are each debounced,
 * filtered, deduplicated and sent to a hashtag or mention search, and each result is mapped into
 * suggestion rows written to its own state flow. Failures from either pipeline go through
 * handleError, which sorts the throwable into an event on a replayed shared flow. Both pipelines
 * start in init on viewModelScope and end when that scope is cancelled. A companion function reads
 * loaded comment data from the keyword state.
 */
package app.comment2

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model2.BadgeType
import app.model2.Meta
import app.story.remote.StoryLocalSource
import util.AppUtils
import app.comment4.ContentService
import ui.suggestions.HashtagSuggestion
import ui.suggestions.MentionSuggestion
import friend.FriendV4Repository
import link.LinkRepository
import tw.welvivel.common.exceptions.NotLoginException
import java.net.SocketException
import java.net.UnknownHostException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

class CommentViewModel(
    val threadId: Long,
    val userSession: StoryLocalSource,
    val commentRepository: ContentService,
    val userRepository: FriendV4Repository,
    val settings: LinkRepository,
    val dataSource: CommentRepository,
) : ViewModel() {
    var session: Meta? = null

    /**
     * keywordStateView is this same flow, so currentComments sees whatever is set here; only a
     * LoadedState yields data.
     */
    val keywordState = MutableStateFlow<ActivityState>(ActivityState.InitState)
    private val keywordStateView: StateFlow<ActivityState> = keywordState
    val keywordInput = MutableStateFlow("")
    val replyInput = MutableStateFlow("")

    val defaultHashtags: MutableStateFlow<List<HashtagSuggestion>> = MutableStateFlow(emptyList())
    val defaultMentions: MutableStateFlow<List<MentionSuggestion>> = MutableStateFlow(emptyList())

    @JvmField val errorState: MutableStateFlow<Uri?> = MutableStateFlow(null)

    val selectedTabState: MutableStateFlow<UploadState> = MutableStateFlow(UploadState.Init)
    private val selectedTabView: MutableStateFlow<UploadState> = selectedTabState


    /**
     * replay = 1 lets a collector that subscribes late still receive the latest event, such as a
     * NetworkError emitted before the screen began collecting.
     */
    val commandChannel = MutableSharedFlow<CommentEvent>(replay = 1)
    private val commandFlow: SharedFlow<CommentEvent> = commandChannel.asSharedFlow()

    val eventChannel = MutableSharedFlow<Any>(replay = 1)
    val eventFlow: SharedFlow<Any> = eventChannel.asSharedFlow()

    val liveDisposable = Mutex()


    init {
        viewModelScope.launch {
            // After a 300 ms pause, blank text is dropped, so clearing the input keeps the
            // previous suggestions. flatMapLatest cancels an unfinished search when a new keyword
            // arrives, and the inner catch ends only that one request.
            keywordInput
                .debounce(300)
                .filter { it.isNotEmpty() }
                .distinctUntilChanged()
                .flatMapLatest { keyword ->
                    commentRepository.searchHashtags(keyword).catch { handleError(it) }
                }
                .map { hashtagDto ->
                    if (hashtagDto.hashtags.isEmpty()) listOf(
                        HashtagSuggestion("", Int.MIN_VALUE),
                        HashtagSuggestion("", AppUtils.dpToPixels(200)),
                    ) else hashtagDto.hashtags.map { hashtag ->
                        HashtagSuggestion(
                            "#${hashtag.query.removePrefix("#")}",
                            hashtag.storyCount
                        )
                    }.toMutableList().apply {
                        // Lists under 6 get one blank filler row whose count is 200 dp minus 38 dp
                        // per real row, so 2 hits give dp(200) - 2 * dp(38). Empty results skip
                        // this branch and get two blank rows instead: Int.MIN_VALUE and dp(200).
                        if (this.size < 6) {
                            add(
                                HashtagSuggestion(
                                    "",
                                    AppUtils.dpToPixels(200) - this.size * AppUtils.dpToPixels(38)
                                )
                            )//關鍵字固定6筆
                        }
                    }
                }
                .catch {
                    // Fetch errors are caught per request above, so later keyword input still
                    // gets suggestions; this catch only sees errors from the mapping step.
                    handleError(it)
                }.collect { results ->
                    defaultHashtags.value = results
                }
        }

        // Follows the hashtag pipeline's order and timing, but feeds the mention search from
        // replyInput.
        viewModelScope.launch {
            replyInput
                .debounce(300)
                .filter { it.isNotEmpty() }
                .distinctUntilChanged()
                .flatMapLatest { hashtag ->
                    commentRepository.searchMentions(hashtag).catch { handleError(it) }
                }
                .map { mention ->
                    if (mention.users.isEmpty()) listOf(
                        MentionSuggestion(0, "","",null,null),
                        MentionSuggestion(AppUtils.dpToPixels(200).toLong(), "","",null,null),
                    ) else mention.users.mapNotNull { user ->
                        user.data?.let {
                            // Users with null data are dropped by mapNotNull. The avatar is the
                            // one with the smallest width, and it is null when the list is empty.
                            MentionSuggestion(
                                user.userId,
                                "@${it.username}",
                                it.nickname,
                                it.avatar.minByOrNull { avatar -> avatar.width }?.url,
                                BadgeType.fromValue(it.badge)
                            )
                        }
                    }.toMutableList().apply {
                        // Runs after mapNotNull, so dropped users do not count. Below 4 rows, the
                        // filler's id holds 200 dp minus 58 dp per row, for example dp(200) - 3 *
                        // dp(58) for 3 users.
                        if (this.size < 4) {
                            add(
                                MentionSuggestion(
                                    (AppUtils.dpToPixels(200) - this.size * AppUtils.dpToPixels(58)).toLong(),
                                    "","",null,null
                                )
                            )//@ 固定4筆
                        }
                    }
                }
                .catch {
                    // A mapping error reaching this catch completes the flow, so no later reply
                    // text produces mention suggestions.
                    handleError(it)
                }.collect { results ->
                    defaultMentions.value = results
                }
        }
    }

    /**
     * Emitting from a separately launched coroutine keeps a slow event collector from holding up
     * the pipeline that called this.
     */
    fun handleError(throwable: Throwable): Job {
        return viewModelScope.launch {
            // NotLoginException maps to NotLogin, UnknownHostException or SocketException to
            // NetworkError, and every other throwable to UnknownError.
            when (throwable) {
                is NotLoginException -> commandChannel.emit(CommentEvent.NotLogin)
                is UnknownHostException,
                is SocketException,
                -> commandChannel.emit(CommentEvent.NetworkError)

                else -> {
                    commandChannel.emit(CommentEvent.UnknownError)
                }
            }
        }
    }

    companion object {
        /**
         * Returns an empty list when the state is not LoadedState or its data is null.
         */
        fun currentComments(state: CommentViewModel): List<CommentState> {
            val uiState = state.keywordStateView.value as? ActivityState.LoadedState
            return uiState?.data ?: emptyList()
        }
    }
}
