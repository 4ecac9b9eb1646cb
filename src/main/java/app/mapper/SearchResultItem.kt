/*
 * Defines the closed set of search result rows: a story, a spacer, a title, a list of users and a
 * list of hashtags, each giving an integer code through itemViewType. StoryItem carries per-entry
 * fields directly, while the other rows wrap a type or a list.
 */
package app.mapper

import app.ui.listeners.CensorState
import app.ui.listeners.TrendLevel
import app.model2.BadgeType

// Search result items - can be multiple types
sealed class SearchResultItem : ViewTypeProvider {
    /**
     * authorBadge defaults to BadgeType.Golden when it is omitted. reactions is a var that can be
     * replaced after construction and still counts in equals and hashCode.
     */
    data class StoryItem(
        val storyId: Long,
        val storyState: CensorState,
        val storyImage: String,
        val storyTitle: String,
        val storyAudioUrl: String?,
        val authorId: Long,
        val authorName: String,
        val authorAvatarUrl: String,
        val authorBadge : BadgeType = BadgeType.Golden,
        val shareLink: String,
        val trendLevel: TrendLevel,
        val commentCount: Int,
        val commentBadge: BadgeType,
        val newsCount: Int,
        val socialCount: Int,
        val commentText: String,
        var reactions: List<app.model2.ReactionDomain>?,
        val commentAuthorName: String?,
        val createTime : Long
    ) : SearchResultItem()
    object SpacerItem : SearchResultItem()

    data class TitleItem(
        val type: TitleType
    ) : SearchResultItem()

    data class UserListItem(
        val users: List<UserInfo>
    ) : SearchResultItem() {
        data class UserInfo(
            val userId: Long,
            val userName: String,
            val userNickName: String,
            val userAvatarUrl: String
        )
    }

    /**
     * This defaults to a new empty ArrayList, exposed only as a read-only List.
     */
    data class HashtagItem(
        val hashtags: List<String> = arrayListOf()
    ) : SearchResultItem()

    /**
     * Codes 1 to 5 are each used once; for example, SpacerItem gives 3. The exhaustive when forces
     * a branch for any subtype added later.
     */
    override fun itemViewType(): Int {
        return when (this){
            is StoryItem -> 2
            is TitleItem -> 1
            is UserListItem -> 5
            is HashtagItem -> 4
            is SpacerItem -> 3
        }
    }

}
