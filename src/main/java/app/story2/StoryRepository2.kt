/*
 * Declares the data operations the story screens run: comment, story and media fetches, likes,
 * follows, blocks, deletes, settings saves and deep-link resolution. All but isOnline and
 * isLoggedIn are suspend functions and must be called from a coroutine. Most take a String cursor
 * or token as their first argument.
 */
package app.story2

import android.net.Uri
import app.domain.AttachmentsDomain
import app.deeplink2.DeepLinkActionDomain
import app.domain.FactSourcesDomain
import app.domain.MeDomain
import app.domain.StoryAction
import app.dto.StoryRelation
import app.model2.CommentId
import app.model2.FeedNext
import app.model2.HashtagNext
import app.model2.NerNext
import app.model2.SearchNext
import app.model2.TextSpanDto
import app.model2.UserNext

interface StoryRepository2 {
    suspend fun searchHashtag(text: String, imageUrl: String): StoryAction
    suspend fun updateComment(cursor: String, id: Long, parentId: Long?, status: CommentSortType): StoryAction
    suspend fun updateStatus(cursor: String, id: Long, status: CommentSortType): StoryAction
    /**
     * Both data and the returned CommentId are nullable.
     */
    suspend fun uploadMedia(
        cursor: String,
        storyId: Long,
        spans: List<TextSpanDto>,
        data: Uri?
    ): CommentId?

    suspend fun searchMention(cursor: String, content: String): StoryAction

    suspend fun isBlocked(cursor: String, userId: Long): Boolean

    suspend fun unblockUser(token: String, userId: Long): Boolean

    suspend fun fetchSingleComment(token: String, commentId: Long): StoryAction

    suspend fun isFollowing(cursor: String, userId: Long): Boolean

    suspend fun deleteComment(cursor: String, storyId: Long): Boolean

    suspend fun deleteStory(cursor: String, storyId: Long): Boolean

    /**
     * Each save call takes a settings object and returns the same type, nullable, so callers must
     * handle null.
     */
    suspend fun saveFilter(cursor: String, socialImpactConfigRemoteModel: NerNext): NerNext?

    suspend fun saveSetting(cursor: String, feedSettings: FeedNext): FeedNext?

    suspend fun saveTag(cursor: String, textSpan: UserNext): UserNext?

    suspend fun saveProfile(cursor: String, hashtagSetting: HashtagNext): HashtagNext?

    suspend fun saveNotice(cursor: String, noticeSettings: SearchNext): SearchNext?

    suspend fun fetchStoryDetail(cursor: String, storyId: Long): StoryRelation

    /**
     * sortType is a raw String here, while the comment and status updates above take
     * CommentSortType.
     */
    suspend fun fetchCommentPage(cursor: String, storyId: Long, sortType: String): AttachmentsDomain

    suspend fun likeStory(id: String, storyId: Long): StoryAction

    suspend fun unlikeStory(id: String, storyId: Long): StoryAction

    suspend fun quareNex(cursor: String, sourceId: Long, content: String): Boolean

    suspend fun hideStory(cursor: String, storyId:Long): Boolean

    suspend fun toggleStory(cursor: String, storyId: Long, enabled: Boolean): Boolean

    /**
     * Returns the DeepLinkActionDomain type that DestinationParser.parse converts into a Route.
     */
    suspend fun resolveDestination(destinationId: String, extraData: String, params: Map<String, String>) : DeepLinkActionDomain

    suspend fun fetchMedia(cursor: String, lastPerformed: Long, sortType: String): FactSourcesDomain

    /**
     * isOnline and isLoggedIn are synchronous, so they can be called outside a coroutine.
     */
    fun isOnline(): Boolean

    fun isLoggedIn(): Boolean

    /**
     * The result is nullable, so callers must handle a missing user.
     */
    suspend fun fetchUser(cursor: String): MeDomain?
}
