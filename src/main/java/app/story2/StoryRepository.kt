/*
 * Declares the data operations for stories: session checks, profile and story loading, reactions
 * and likes, relations, comments, translation, paged searches, deep links and attachments. Every
 * member except isLoggedIn and isGuest is suspending, so it must be called from a coroutine. The
 * search coroutines call both translate methods on the IO dispatcher.
 */
package app.story2

import android.net.Uri
import app.domain.AttachmentsDomain
import app.deeplink2.DeepLinkActionDomain
import app.domain.FactSourcesDomain
import app.domain.MeDomain
import app.domain.StoryAction
import app.dto.StoryRelation
import app.model2.FeedNext
import app.model2.HashtagNext
import app.model2.NerNext
import app.model2.SearchNext
import app.model2.TextSpanDto
import app.model2.UserNext

interface StoryRepository {
    fun isLoggedIn(): Boolean

    fun isGuest(): Boolean

    suspend fun getUserProfile(): MeDomain?

    suspend fun getFactSources(id: Long): FactSourcesDomain?

    suspend fun loadFeed(next: FeedNext): FeedNext

    suspend fun loadStory(id: Long, commentId: Long?, sort: CommentSortType): StoryAction

    suspend fun sendReaction(
        id: Long,
        reaction: String,
    ): StoryAction

    suspend fun isLiked(id: Long): Boolean

    suspend fun setLiked(
        id: Long,
        like: Boolean,
    ): Boolean

    suspend fun getStoryRelation(id: Long): StoryRelation

    /**
     * Unlike the other StoryAction results, markRead may return null.
     */
    suspend fun markRead(id: Long): StoryAction?

    suspend fun deleteStory(id: Long): StoryAction

    suspend fun deleteComment(id: Long): StoryAction

    // region relation related
    suspend fun isFollowing(id: Long): Boolean

    suspend fun loadPreviousComments(
        id: Long,
        relation: CommentSortType,
    ): StoryAction

    suspend fun follow(id: Long): StoryAction

    suspend fun unfollow(id: Long): StoryAction

    /**
     * unblock reports a Boolean, while blockUser returns a StoryAction, so callers handle the two
     * results differently.
     */
    suspend fun unblock(id: Long): Boolean

    suspend fun blockUser(id: Long): StoryAction
    // endregion

    suspend fun createComment(
        id: Long,
        texts: List<TextSpanDto>,
        pictures: Uri?,
    ): StoryAction

    /**
     * Both translate methods return a StoryAction that the search coroutines pass to the page
     * mapper.
     */
    suspend fun translateUrl(url: String): StoryAction

    suspend fun translateTitle(title: String): StoryAction

    /**
     * Each paged loader takes a Next value and returns one of the same type, which can be passed
     * back for the following page.
     */
    suspend fun loadUsers(next: UserNext): UserNext

    suspend fun searchStories(next: SearchNext): SearchNext

    suspend fun loadNer(next: NerNext): NerNext

    suspend fun loadHashtagPage(next: HashtagNext): HashtagNext

    suspend fun parseDeepLink(
        host: String,
        queries: Map<String, String>,
    ): DeepLinkActionDomain?

    suspend fun getAttachments(id: Long): AttachmentsDomain?
}
