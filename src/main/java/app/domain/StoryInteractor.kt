/*
 * Wraps a StoryRepository2 behind the StoryRepository interface, reading an auth token from
 * AuthTokenProvider before each remote call and passing it as the first argument. Without a token,
 * methods that return a StoryAction give RefreshAction, markRead gives null, and the rest throw
 * NotLoginException. Two paging cursors are shared state: loadStory overwrites them from a
 * StoryPageAction's meta, and getFactSources and getAttachments read them later. Before a page has
 * set a Cursor2 offset with a value, those two return null without fetching.
 */
package app.domain

import android.net.Uri
import app.dto.StoryRelation
import app.deeplink2.DeepLinkActionDomain
import app.model2.CommonMeta
import app.model2.FeedNext
import app.model2.HashtagNext
import app.model2.NerNext
import app.model2.Offset
import app.model2.SearchNext
import app.model2.TextSpanDto
import app.model2.UserNext
import app.story2.CommentSortType
import app.story2.StoryRepository
import app.story2.StoryRepository2
import app.utils.AuthTokenProvider
import tw.welvivel.common.exceptions.NotLoginException

class StoryInteractor(
    private val storyRepository: StoryRepository2,
    private val userInfoUtils: AuthTokenProvider,
) : StoryRepository {
    // Paging cursors, refreshed whenever a story page is loaded
    private var commentCursor = CommonMeta(isEnd = false, offset = Offset.Start)
    /**
     * commentCursor is filled from factSource meta and read by getFactSources; storyCursor is
     * filled from relatedStory meta and read by getAttachments.
     */
    private var storyCursor = CommonMeta(isEnd = false, offset = Offset.Start)

    override suspend fun translateTitle(story: String): StoryAction {
        // The repository result is returned as is; the elvis only applies when getAuthToken()
        // yields null.
        return userInfoUtils.getAuthToken()?.let { storyRepository.searchHashtag(it, story) } ?: StoryAction.RefreshAction
    }

    override suspend fun follow(id: Long): StoryAction {
        return userInfoUtils.getAuthToken()?.let { storyRepository.likeStory(it, id) } ?: StoryAction.RefreshAction
    }

    /**
     * A true result from the repository maps to DismissAction and false maps to SkipAction, so
     * callers can tell a rejected send from a missing login (RefreshAction).
     */
    override suspend fun sendReaction(id: Long, text: String): StoryAction {
        return userInfoUtils.getAuthToken()?.let {
            val success = storyRepository.quareNex(it, id, text)
            if (success) StoryAction.DismissAction else StoryAction.SkipAction
        } ?: StoryAction.RefreshAction
    }

    override suspend fun loadNer(profile: NerNext): NerNext {
        return userInfoUtils.getAuthToken()?.let { storyRepository.saveFilter(it, profile) }
            ?: throw NotLoginException()
    }

    override suspend fun getUserProfile(): MeDomain {
        return userInfoUtils.getAuthToken()?.let { storyRepository.fetchUser(it) } ?: throw NotLoginException()
    }

    override suspend fun setLiked(id: Long, followed: Boolean): Boolean {
        return userInfoUtils.getAuthToken()?.let { storyRepository.toggleStory(it, id, followed) }
            ?: throw NotLoginException()
    }

    override suspend fun loadFeed(story: FeedNext): FeedNext {
        return userInfoUtils.getAuthToken()?.let { storyRepository.saveSetting(it, story) } ?: throw NotLoginException()
    }

    override suspend fun parseDeepLink(story: String, comment: Map<String, String>): DeepLinkActionDomain {
        return userInfoUtils.getAuthToken()?.let { storyRepository.resolveDestination(it, story, comment) }
            ?: throw NotLoginException()
    }

    /**
     * Returns whatever storyRepository.isLoggedIn() reports, unchanged.
     */
    override fun isGuest(): Boolean {
        return storyRepository.isLoggedIn()
    }

    override suspend fun loadHashtagPage(profile: HashtagNext): HashtagNext {
        return userInfoUtils.getAuthToken()?.let { storyRepository.saveProfile(it, profile) } ?: throw NotLoginException()
    }

    override suspend fun getStoryRelation(id: Long): StoryRelation {
        return userInfoUtils.getAuthToken()?.let { storyRepository.fetchStoryDetail(it, id) } ?: throw NotLoginException()
    }

    override suspend fun searchStories(filter: SearchNext): SearchNext {
        return userInfoUtils.getAuthToken()?.let { storyRepository.saveNotice(it, filter) } ?: throw NotLoginException()
    }

    /**
     * The second ?.let wraps a non-null upload result in CreateCommentAction; a missing token, or
     * a null result, ends in RefreshAction instead.
     */
    override suspend fun createComment(story: Long, comment: List<TextSpanDto>, id: Uri?): StoryAction {
        return userInfoUtils.getAuthToken()?.let { storyRepository.uploadMedia(it, story, comment, id) }
            ?.let { StoryAction.CreateCommentAction(it) }
            ?: StoryAction.RefreshAction
    }

    override suspend fun getAttachments(id: Long): AttachmentsDomain? {
        val token = userInfoUtils.getAuthToken() ?: throw NotLoginException()
        // The token is checked first, so a logged-out caller gets NotLoginException even when the
        // cursor is already at its end. With isEnd true, null comes back with no fetch.
        if (storyCursor.isEnd) return null
        // Only an Offset.Cursor2 with a non-null value triggers a fetch; any other offset, such as
        // the initial Start, yields null.
        return (storyCursor.offset as? Offset.Cursor2)?.value?.let { cursor ->
            storyRepository.fetchCommentPage(token, id, cursor)
        }
    }

    override suspend fun deleteComment(story: Long): StoryAction {
        // A true delete maps to DismissAction and false to SkipAction.
        return userInfoUtils.getAuthToken()?.let { storyRepository.deleteComment(it, story) }?.let { deleted ->
            if (deleted) StoryAction.DismissAction else StoryAction.SkipAction
        } ?: StoryAction.RefreshAction
    }

    override suspend fun unfollow(id: Long): StoryAction {
        return userInfoUtils.getAuthToken()?.let { storyRepository.unlikeStory(it, id) } ?: StoryAction.RefreshAction
    }

    override suspend fun loadStory(
        id: Long,
        page: Long?,
        type: CommentSortType
    ): StoryAction {
        return userInfoUtils.getAuthToken()?.let {
            storyRepository.updateComment(it, id, page, type)
        }?.apply {
            if (this is StoryAction.StoryPageAction) {
                // A null meta leaves the previous cursor in place, so a page without fact sources
                // does not reset comment paging.
                factSource?.meta?.let { commentCursor = it }
                relatedStory?.meta?.let { storyCursor = it }
            }
        } ?: StoryAction.RefreshAction
    }

    override suspend fun loadPreviousComments(id: Long, sort: CommentSortType): StoryAction {
        return userInfoUtils.getAuthToken()?.let { storyRepository.updateStatus(it, id, sort) } ?: throw NotLoginException()
    }

    override suspend fun getFactSources(id: Long): FactSourcesDomain? {
        val token = userInfoUtils.getAuthToken() ?: throw NotLoginException()
        // Same order as getAttachments: login is checked before the end flag, and a page with
        // isEnd true returns null without a call.
        if (commentCursor.isEnd) return null
        return (commentCursor.offset as? Offset.Cursor2)?.value?.let { cursor ->
            storyRepository.fetchMedia(token, id, cursor)
        }
    }

    override suspend fun loadUsers(story: UserNext): UserNext {
        return userInfoUtils.getAuthToken()?.let { storyRepository.saveTag(it, story) } ?: throw NotLoginException()
    }

    /**
     * Returns storyRepository.isOnline() directly; no token is involved.
     */
    override fun isLoggedIn(): Boolean {
        return storyRepository.isOnline()
    }

    override suspend fun isFollowing(id: Long): Boolean {
        return userInfoUtils.getAuthToken()?.let { storyRepository.hideStory(it, id) } ?: throw NotLoginException()
    }

    override suspend fun blockUser(id: Long): StoryAction {
        return userInfoUtils.getAuthToken()?.let {
            val block = storyRepository.isBlocked(it, id)
            // This return exits blockUser from inside the lambda, so the elvis below is reached
            // only when there is no token.
            return if (block) StoryAction.DismissAction else StoryAction.SkipAction
        } ?: StoryAction.RefreshAction
    }

    override suspend fun deleteStory(id: Long): StoryAction {
        return userInfoUtils.getAuthToken()?.let {
            val delete = storyRepository.deleteStory(it, id)
            // A true delete maps to DismissAction and false to SkipAction.
            if (delete) StoryAction.DismissAction else StoryAction.SkipAction
        } ?: StoryAction.RefreshAction
    }

    override suspend fun translateUrl(story: String): StoryAction {
        return userInfoUtils.getAuthToken()
            ?.let { storyRepository.searchMention(it, story) } ?: StoryAction.RefreshAction
    }

    override suspend fun markRead(id: Long): StoryAction? {
        // With no token this returns null rather than RefreshAction or an exception.
        return userInfoUtils.getAuthToken()?.let { storyRepository.fetchSingleComment(it, id) }
    }

    override suspend fun unblock(id: Long): Boolean {
        // A missing token throws NotLoginException instead of returning false.
        return userInfoUtils.getAuthToken()?.let { storyRepository.unblockUser(it, id) } ?: throw NotLoginException()
    }

    override suspend fun isLiked(id: Long): Boolean {
        // A missing token throws NotLoginException instead of returning false.
        return userInfoUtils.getAuthToken()?.let { storyRepository.isFollowing(it, id) } ?: throw NotLoginException()
    }

}
