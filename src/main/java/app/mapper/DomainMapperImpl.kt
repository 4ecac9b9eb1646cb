package app.mapper

import app.model2.BadgeType
import app.model2.BlockState
import app.model2.ReactionDomain
import app.model2.ReactionDto
import app.model2.ReactionType
import app.ui.listeners.CensorState
import app.ui.listeners.CollabLevel
import explore2.ExploreStoryListDto
import explore2.ExploreUserDto
import explore2.SearchHashtagDto
import explore2.SearchStoryListDto
import explore2.SearchUserDto

class DomainMapperImpl : SearchSource {

    /**
     * Drops users whose state equals the Blocked value and keeps the rest in order.
     */
    override fun mapUsers(request: SearchUserDto) =
        request.users
            .filter { it.state != BlockState.Blocked.value }
            .map { userDto ->
                ContentItem.UserResult(
                    id = userDto.userId,
                    avatarUrl = userDto.data.avatar.url,
                    userName = userDto.data.username,
                    nickName = userDto.data.nickname,
                    badge = userDto.data.badge
                )
            }

    /**
     * Keeps a story only when both its own state and its author's state equal the Normal value. Any
     * other story yields null, which mapNotNull drops, and the order of kept stories is preserved.
     */
    override fun searchFeed(request: ExploreStoryListDto): List<SearchResultItem> =
        request.stories.mapNotNull { searchFeedDto ->
            val data = searchFeedDto.data
            if (
                searchFeedDto.state == BlockState.Normal.value &&
                data?.author?.state == BlockState.Normal.value
            ) {
                val authorData = data.author.data

                // Takes the first comment whose state equals the Normal value; the comment is null
                // when there is none or comments is null.
                val comment = data.comments?.find { it.state == BlockState.Normal.value }?.data

                // Missing numbers fall back to 0 and missing strings to empty. createAt is in
                // seconds and multiplied by 1000, so 3 becomes 3000.
                SearchResultItem.StoryItem(
                    storyId = searchFeedDto.storyId,
                    storyState = when (searchFeedDto.state) {
                        // Raw state values outside Blocked and Censored map to Normal.
                        CensorState.Blocked.value -> CensorState.Blocked
                        CensorState.Censored.value -> CensorState.Censored
                        else -> CensorState.Normal
                    },
                    storyImage = data.cover?.url.orEmpty(),
                    storyTitle = data.title.orEmpty(),
                    storyAudioUrl = data.audio?.url,
                    authorId = data.author.userId ?: 0,
                    authorName = authorData?.nickname.orEmpty(),
                    authorAvatarUrl = authorData?.avatar?.url.orEmpty(),
                    authorBadge = BadgeType.fromValue(authorData?.badge),
                    shareLink = data.shareLink.orEmpty(),
                    trendLevel = data.trendLevel,
                    commentCount = data.commentCount?.toInt() ?: 0,
                    commentBadge = comment?.author?.data?.badge ?: BadgeType.None,
                    newsCount = data.newsCount?.toInt() ?: 0,
                    socialCount = data.socialCount?.toInt() ?: 0,
                    commentText = comment?.text.orEmpty(),
                    reactions = data.reactions?.mapNotNull(::toReactionDomainOrNull),
                    commentAuthorName = comment?.author?.data?.nickname,
                    createTime = (data.createAt ?: 0L) * 1000L
                )
            } else {
                null
            }
        }

    /**
     * Every hashtag entry is kept whatever its state, and a null data gives storyCount 0.
     */
    override fun mapHashtags(request: SearchHashtagDto) =
        request.hashtags
            .map {
                ContentItem.HashtagResult(
                    query = it.tag,
                    count = it.data?.storyCount ?: 0
                )
            }

    /**
     * All users that are not Blocked go into a single UserListItem, so an empty or fully blocked
     * list still returns one item.
     */
    override fun searchTitle(request: ExploreUserDto): SearchResultItem =
        SearchResultItem.UserListItem(
            request.users
                .filter { it.state != BlockState.Blocked.value }
                .map { userDto ->
                    SearchResultItem.UserListItem.UserInfo(
                        userId = userDto.userId,
                        userName = userDto.data.username,
                        userNickName = userDto.data.nickname,
                        userAvatarUrl = userDto.data.avatar.url
                    )
                },
        )

    override fun mapStories(request: SearchStoryListDto): List<ContentItem.StoryResult> =
        request.stories.mapNotNull { searchStoryDto ->
            val data = searchStoryDto.data
            if (
                searchStoryDto.state == BlockState.Normal.value &&
                data.author?.state == BlockState.Normal.value
            ) {
                val authorData = data.author.data

                val comment = data.comments?.find { it.state == BlockState.Normal.value }?.data

                // A missing badge gives BadgeType.None and a missing collab level gives
                // CollabLevel.LEVEL_0. createAt is scaled by 1000, as in searchFeed.
                ContentItem.StoryResult(
                    storyId = searchStoryDto.storyId,
                    userId = data.author.userId ?: 0,
                    nickName = authorData?.nickname.orEmpty(),
                    userName = authorData?.username.orEmpty(),
                    userAvatar = authorData?.avatar?.url,
                    storyTitle = data.title.orEmpty(),
                    trendLevel = data.trendLevel,
                    commentCount = data.commentCount?.toInt() ?: 0,
                    commentBadge = comment?.author?.data?.badge ?: BadgeType.None,
                    newsCount = data.newsCount?.toInt() ?: 0,
                    socialCount = data.socialCount?.toInt() ?: 0,
                    commentText = comment?.text,
                    audio = data.audio?.url.orEmpty(),
                    reactions = data.reactions?.mapNotNull(::toReactionDomainOrNull),
                    commentAuthorName = comment?.author?.data?.nickname,
                    shareLink = data.shareLink.orEmpty(),
                    pictureUrl = data.cover?.url,
                    createAt = (data.createAt ?: 0L) * 1000L,
                    badge = BadgeType.fromValue(authorData?.badge),
                    collabLevel = data.collabLevel ?: CollabLevel.LEVEL_0
                )
            } else {
                null
            }
        }

    /**
     * ReactionType.valueOf throws IllegalArgumentException when the emoji name matches no
     * constant.
     */
    private fun toReactionDomain(reaction: ReactionDto) = ReactionDomain(
        reaction = ReactionType.valueOf(reaction.emoji.replaceFirstChar { it.uppercase() }),
        count = reaction.count
    )

    private fun toReactionDomainOrNull(reaction: ReactionDto): ReactionDomain? =
        try {
            toReactionDomain(reaction)
        } catch (e: IllegalArgumentException) {
            null
        }
}
