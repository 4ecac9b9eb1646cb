/*
 * Defines the closed set of rows a result list can hold: a title, a story, a user, a hashtag, a
 * paging marker, a group of users and a loading row. Each subtype reports its own integer code
 * through itemViewType.
 */
package app.mapper

import app.ui.listeners.CollabLevel
import app.ui.listeners.TrendLevel
import app.model2.AuthorId
import app.model2.BadgeType
import app.model2.ReactionDomain

sealed class ContentItem : ViewTypeProvider {
    data class TitleResult(val type: SortMode, val isShowSeeMore : Boolean) : ContentItem()

    /**
     * reactions is a var, so it can be replaced after construction, and as a data class property
     * it still counts in equals, hashCode and copy. content defaults to null when it is not
     * passed.
     */
    data class StoryResult(
        val storyId: Long,
        val userId: Long,
        val nickName: String,
        val userName: String,
        val userAvatar: String?,
        val storyTitle: String,
        val trendLevel: TrendLevel,
        val commentCount: Int,
        val commentBadge: BadgeType,
        val newsCount: Int,
        val socialCount: Int,
        val commentText: String?,
        val audio : String,
        var reactions : List<ReactionDomain>?,
        val commentAuthorName: String?,
        val shareLink: String,
        val pictureUrl : String?,
        val createAt : Long,
        val badge: BadgeType,
        val collabLevel: CollabLevel,
        val content: String? = null
    ) : ContentItem()

    data class UserResult(
        val id: Long,
        val avatarUrl: String,
        val userName: String,
        val nickName: String,
        val badge: BadgeType
    ) : ContentItem()

    data class HashtagResult(
        val query: String,
        val count: Int
    ) : ContentItem()

    data class PagingItem(val type: ItemKind) : ContentItem()

    data class UsersResult(val list: List<UserResult>) : ContentItem()

    /**
     * This is a single shared instance, so every loading row is the same object and compares
     * equal.
     */
    object LoadingItem : ContentItem()

    /**
     * Each subtype returns a distinct code from 1 to 7; for example, LoadingItem yields 5. The
     * when has no else and covers the sealed class completely, so a new subtype will not compile
     * until it gets a branch here.
     */
    override fun itemViewType(): Int {
        return when (this){
            is TitleResult -> 3
            is HashtagResult -> 7
            is PagingItem -> 4
            is StoryResult -> 2
            is UserResult -> 1
            is UsersResult -> 6
            is LoadingItem -> 5
        }
    }

}
