/*
 * Loads a story with its comments, sends comments and reactions, and unblocks users, pushing each
 * result to an attached view. Each action runs in a coroutine scoped to the presenter's own Job:
 * repository calls run on the IO dispatcher, results are mapped into page items by the factory and
 * mappers, and the view is updated on the main dispatcher. The view is a nullable field set by
 * callers, and every UI call null-checks it, so work that finishes after the view is cleared shows
 * nothing. getFirst shows the main list first and then re-sends it with extra items merged in;
 * most failures become an error toast and go to the crash listener.
 */
package app.story2

import android.net.Uri
import app.analytics.getClient
import app.analytics.trackEvent
import app.crashreport.CrashListener
import app.domain.StoryAction
import app.model2.SpanType
import app.model2.TextSpanDto
import app.story.StoryItemIdComparator
import screen.ScreenInfo as StorySource
import app.utils.NetworkStatus
import app.utils.ResourceHelper
import common.dispatcher.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tw.welvivel.common.exceptions.NotLoginException
import tw.welvivel.common.exceptions.StoryBlockedException
import tw.welvivel.common.exceptions.StoryDeletedException
import tw.welvivel.common.exceptions.StoryInvalidException
import tw.welvivel.common.exceptions.StoryPrivateException
import tw.welvivel.miin.R
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext

class StoryPresenter(
    internal val repository: StoryRepository,
    internal val mapper: PageFactory,
    private val networkUtils: NetworkStatus,
    internal val resources: ResourceHelper,
    val dispatchers: DispatcherProvider,
    internal val logger: CrashListener,
    private val storyMapper: CommentListMapper,
    private val userMapper: StoryMapper,
    internal val parser: DestinationParser
) : CoroutineScope {

    /**
     * The main dispatcher is combined with the presenter's Job, so every coroutine started by
     * launch here is a child of that Job.
     */
    override val coroutineContext: CoroutineContext get() = dispatchers.mainDispatcher + mainContext

    private val mainContext = Job()
    internal val delayMillis: Long = 300L

    var commentJob: Job? = null
    var reactionJob: Job? = null
    /**
     * Starts ascending and is passed to loadStory and to both page-building calls, so loaded and
     * newly created comments use the same ordering.
     */
    internal var sortOrder: CommentSortType = CommentSortType.ASC

    var view: StoryView? = null
    /**
     * While set, further createComment calls return without sending; the coroutine's finally block
     * clears it on success, failure or early return.
     */
    private val isCommenting = AtomicBoolean(false)
    internal val isBusy = AtomicBoolean(false)

    /**
     * Validates the input before anything is sent, posts the comment off the main thread, then
     * maps the returned comment into a page item to show it and log an analytics event.
     */
    @Suppress("LongMethod")
    fun createComment(storyId: Long, spans: List<TextSpanDto>, imageUri: Uri?) {
        if (!networkUtils.isConnected()) {
            view?.showToast(resources.getStringById(R.string.error_no_network))
            return
        }

        // Only hashtag queries and plain text count toward the limit; other span types add 0. For
        // example, plain "hello" (5) plus hashtag query "news" (4) gives 9. A total of exactly
        // 1000 passes, and 1001 is rejected.
        var totalLength = 0
        spans.forEach {
            val length = when (it.type) {
                SpanType.Hashtag -> it.query!!.length
                SpanType.Plain -> it.text!!.length
                else -> 0
            }
            totalLength += length
        }

        if (totalLength > 1000) {
            view?.showToast(resources.getFormattedString(R.string.error_content_too_long, 1000))
            return
        }

        // A comment needs at least one span or an image; an image alone is allowed.
        if (spans.isEmpty() && imageUri == null) {
            view?.showToast(resources.getFormattedString(R.string.error_empty_content, 1000))
            return
        }

        if (isCommenting.get()) return

        isCommenting.set(true)
        launch(dispatchers.mainDispatcher) {
            view?.showLoading()
            try {
                val action = withContext(dispatchers.ioDispatcher) {
                    repository.createComment(storyId, spans, imageUri)
                }

                // If the view was detached during the request, nothing more is shown, but finally
                // still clears the commenting flag.
                val safeView = view ?: return@launch

                when (action) {
                    is StoryAction.RefreshAction ->
                        safeView.showContent()
                    is StoryAction.SkipAction -> safeView.showToast(resources.getStringById(R.string.error_unknown))
                    is StoryAction.CreateCommentAction -> {
                        val newComment = withContext(dispatchers.ioDispatcher) {
                            // markRead may return null; SkipAction is used instead so the factory
                            // always gets an action.
                            mapper.createPage(
                                repository.markRead(action.commentId.value) ?: StoryAction.SkipAction,
                                sortOrder,
                                repository.isLoggedIn(),
                                repository.isGuest()
                            )
                        }
                        when (val result = newComment) {
                            is PageItem.SpacerPage -> safeView.showContent()
                            is PageItem.EmptyPage, is PageItem.ErrorPage -> safeView.showToast(resources.getStringById(R.string.error_unknown))
                            is PageItem.Comment -> {
                                // analytics
                                val client = getClient()
                                // has_audio is always false here, and has_image depends only on
                                // whether an image URI was given.
                                val commentParams = mutableMapOf<String, Any>(
                                    "story_id" to storyId,
                                    "has_audio" to false,
                                    "has_image" to (imageUri != null)
                                )
                                client.trackEvent("comment_sent", commentParams)
                                safeView.showStoryList(result.item)
                                safeView.showNoComments()
                                safeView.hideLoading()
                            }
                            else -> Unit
                        }
                    }
                    else -> {
                    }
                }
            } catch (e: Exception) {
                view?.showToast(resources.getStringById(R.string.error_unknown))
                logger.onError(e)
            } finally {
                isCommenting.set(false)
                view?.hideLoading()
            }
        }
    }

    /**
     * Loads the story on the IO thread and shows its items first. Extra items are then fetched and
     * merged in a second step, so a failure there never hides the main list.
     */
    fun getFirst(
        storyId: Long,
        commentId: Long?,
        source: StorySource,
        isReload: Boolean,
        isRefresh: Boolean,
        scrollToEnd: Boolean
    ) {
        if (!networkUtils.isConnected()) {
            view?.showToast(resources.getStringById(R.string.error_no_network))
            return
        }
        launch(dispatchers.mainDispatcher) {
            // The empty view and spinner are touched only on a reload; plain loads keep the
            // current screen until results arrive.
            if (isReload) {
                view?.hideEmptyView()
                view?.showLoading()
            }
            try {
                val story = withContext(dispatchers.ioDispatcher) {
                    val result = repository.loadStory(storyId, commentId, sortOrder)
                    val canComment = repository.isLoggedIn()
                    val canReact = repository.isGuest()
                    mapper.createPageWithAuthors(result, source, sortOrder, canComment, canReact)
                }

                val profile = withContext(dispatchers.ioDispatcher) {
                    repository.getUserProfile()?.let { mapper.createRelatedPage(it) }
                }

                // Only a StoryPage yields items. Any other page type leaves the list empty and is
                // handled by the when below.
                val commentItems: List<FeedItem> = if (story is PageItem.StoryPage) {
                    story.items.toMutableList().also {
                        if (!isRefresh) {
                            // Appends the next-page marker at the end unless this is a refresh.
                            // With scrollToEnd, lastIndex then points at that marker.
                            it.addAll(it.size, listOf(FeedItem.NextItem))
                        }
                    }
                } else {
                    emptyList()
                }

                withContext(dispatchers.mainDispatcher) {
                    view?.let { currentView ->
                        when (story) {
                            is PageItem.SpacerPage -> currentView.showContent()
                            is PageItem.EmptyPage, is PageItem.ErrorPage ->
                                currentView.showToast(resources.getStringById(R.string.error_unknown))
                            is PageItem.StoryPage -> {
                                profile?.let { currentView.showMeProfile(it) }
                                currentView.showStoryItems(commentItems)
                                if (scrollToEnd) currentView.setPageIndex(commentItems.lastIndex)
                                view?.hideLoading()
                            }
                            else -> Unit
                        }
                    }
                }

                // Extra items are loaded only after a StoryPage was shown.
                if (story !is PageItem.StoryPage) return@launch

                // Failures while loading the extra items are only printed
                try {
                    // These failures are caught here, so they never reach the story-level catch
                    // blocks below and never replace the list already shown.
                    val newResult = withContext(dispatchers.ioDispatcher) {
                        val commentList = storyMapper.map(repository.getFactSources(storyId))
                        val storyUser = userMapper.toSummary(repository.getAttachments(storyId))
                        val items = commentItems.toMutableList()
                        if (commentList != null) {
                            items.add(commentList)
                        }
                        if (storyUser != null) {
                            items.add(storyUser)
                        }
                        // The fact-source and attachment items are added at the end and then
                        // sorted with the comparator, so they take their ordered place among the
                        // comments.
                        items.sortedWith(StoryItemIdComparator())
                    }
                    withContext(dispatchers.mainDispatcher) {
                        view?.showStoryItems(newResult)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (ex: StoryInvalidException) {
                view?.showErrorDialog()
            } catch (ex: StoryDeletedException) {
                view?.stopRefresh()
            } catch (ex: StoryBlockedException) {
                view?.let {
                    it.hideEmptyView()
                    it.showNotice(ex.reason, ex.blockedUntil)
                }
            } catch (ex: StoryPrivateException) {
                view?.let {
                    it.hideEmptyView()
                    it.setViewCount(ex.storyId)
                }
            } catch (e: Exception) {
                view?.let {
                    it.hideEmptyView()
                    it.showToast(resources.getStringById(R.string.error_unknown))
                }
                logger.onError(e)
            } finally {
                // Runs on every path, including the early return for a non-StoryPage result, so
                // the spinner never stays visible.
                view?.hideLoading()
            }
        }
    }

    /**
     * Uses the same repository check that getFirst passes to the factory as the comment flag.
     */
    fun canComment(): Boolean {
        return repository.isLoggedIn()
    }

    fun canReact(): Boolean {
        return repository.isGuest()
    }

    fun dismissDialog() {
        view?.dismissMenu()
    }

    /**
     * Always treated as a reload that scrolls to the end, so the loading state is shown.
     */
    fun reloadFirst(storyId: Long, commentId: Long?, source: StorySource, isRefresh: Boolean) {
        getFirst(storyId, commentId, source, true, isRefresh, true)
    }

    fun reaction(storyId: Long, emoji: String) {
        if (!networkUtils.isConnected()) {
            view?.showToast(resources.getStringById(R.string.error_no_network))
            return
        }

        launch(dispatchers.mainDispatcher) {
            try {
                val action = withContext(dispatchers.ioDispatcher) {
                    repository.sendReaction(storyId, emoji)
                }
                // A DismissAction means the reaction was accepted, so the view records the emoji
                // for that story; RefreshAction only shows the content again.
                when (action) {
                    is StoryAction.RefreshAction ->
                        view?.showContent()
                    is StoryAction.SkipAction -> view?.showToast(resources.getStringById(R.string.error_unknown))
                    is StoryAction.DismissAction -> view?.setUserStatus(emoji, storyId)
                    else -> Unit
                }
            } catch (e: Exception) {
                view?.showToast(resources.getStringById(R.string.error_unknown))
                logger.onError(e)
            }
        }
    }

    fun unblockUser(userId: Long) {
        // Uses the scope's default context, the main dispatcher, and unlike the other actions it
        // does not check the network first.
        launch {
            try {
                val success = withContext(dispatchers.ioDispatcher) {
                    repository.unblock(userId)
                }

                if (success) {
                    view?.showSkeleton()
                }
            } catch (ex: NotLoginException) {
                view?.showContent()
            } catch (e: Exception) {
                view?.setTabIndex(R.string.error_unknown)
            }
        }
    }
}
