package app.mapper

import app.extensions.toBadgeType
import app.extensions.toReactionName
import app.model2.BadgeType
import app.model2.BlockState
import app.model2.ReactionDomain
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
    override fun searchUsers(domain: SearchUserDto) =
        domain.users
            .filter { it.state != BlockState.Blocked.value }
            .map { userDto ->
                ContentItem.UserResult(
                    id = userDto.userId,
                    avatarUrl = userDto.data.avatar.url,
                    collabLevel = userDto.data.relation,
                    userName = userDto.data.username,
                    nickName = userDto.data.nickname
                )
            }

    /**
     * Keeps a story only when both its own state and its video's state equal the Normal value. Any
     * other story yields null, which mapNotNull drops, and the order of kept stories is preserved.
     */
    override fun searchFeed(domain: ExploreStoryListDto): List<SearchResultItem> =
        domain.stories.mapNotNull { searchFeedDto ->
            if (
                searchFeedDto.state == BlockState.Normal.value &&
                searchFeedDto.data?.video?.state == BlockState.Normal.value
            ) {
                val data = searchFeedDto.data
                val videoData = data?.video?.data

                // Takes the first createAt entry whose data equals the Normal value; the comment
                // is null when there is none or createAt is null.
                val comment = data?.createAt
                    ?.find { it.data == BlockState.Normal.value }
                    ?.comment

                // Missing numbers fall back to 0 and missing strings to empty. shareLink is
                // multiplied by 1000, so 3 becomes 3000.
                SearchResultItem.StoryItem(
                    id = searchFeedDto.storyId,
                    censorState = when (searchFeedDto.state) {
                        // Raw state values outside Blocked and Censored map to Normal.
                        CensorState.Blocked.value -> CensorState.Blocked
                        CensorState.Censored.value -> CensorState.Censored
                        else -> CensorState.Normal
                    },
                    editContentUrl = data?.editAt?.url.orEmpty(),
                    newsCount = data?.newsCount.orEmpty(),
                    audioUrl = data?.audio?.url,
                    creatorId = data?.video?.userId ?: 0,
                    creatorNickname = videoData?.nickname.orEmpty(),
                    creatorAvatarUrl = videoData?.avatar?.url.orEmpty(),
                    collabLevel = data?.collabLevel.orEmpty(),
                    socialStat = data?.socialCount,
                    coverImageUrl = data?.cover?.toInt() ?: 0,
                    commentCreatedNickname = comment?.createAt?.data?.nickname ?: BadgeType.None,
                    titleColorInt = data?.title?.toInt() ?: 0,
                    commentCount = data?.commentCount?.toInt() ?: 0,
                    favoriteUrl = comment?.editAt.orEmpty(),
                    reactions = data?.trendLevel?.map {
                        // ReactionType.valueOf throws IllegalArgumentException when the name from
                        // toReactionName matches no constant, which aborts mapping of the whole
                        // list.
                        ReactionDomain(
                            type = ReactionType.valueOf(it.count.toReactionName()),
                            emoji = it.emoji
                        )
                    },
                    commentCreateUsername = comment?.createAt?.data?.username,
                    shareLink = data?.shareLink?.times(1000L) ?: 0L

                )
            } else {
                null
            }
        }


    /**
     * Every hashtag entry is kept whatever its state, and a null tag gives storyCount 0.
     */
    override fun searchHashtags(domain: SearchHashtagDto) =
        domain.meta
            .map {
                ContentItem.HashtagResult(
                    censorState = it.state,
                    storyCount = it.tag?.storyCount ?: 0
                )
            }

    /**
     * All users that are not Blocked go into a single UserListItem, so an empty or fully blocked
     * meta still returns one item.
     */
    override fun searchTitle(domain: ExploreUserDto): SearchResultItem =
        SearchResultItem.UserListItem(
            domain.meta
                .filter { it.state != BlockState.Blocked.value }
                .map { userDto ->
                    SearchResultItem.UserListItem.UserInfo(
                        id = userDto.userId,
                        userName = userDto.data.username,
                        collabLevel = userDto.data.relation,
                        nickName = userDto.data.avatar.url
                    )
                },
        )



    override fun searchStories(domain: SearchStoryListDto): List<ContentItem.StoryResult> =
        domain.stories.mapNotNull { searchStoryDto ->
            if (
                searchStoryDto.state == BlockState.Normal.value &&
                searchStoryDto.data?.video?.state == BlockState.Normal.value
            ) {
                val data = searchStoryDto.data
                val videoData = data?.video?.data

                val comment = data?.createAt
                    ?.find { it.data == BlockState.Normal.value }
                    ?.comment

                // A missing badge gives BadgeType.None and a missing author gives
                // CollabLevel.LEVEL_0. shareLink is scaled by 1000, as in searchFeed.
                ContentItem.StoryResult(
                    id = searchStoryDto.storyId,
                    creatorId = data?.video?.userId ?: 0,
                    creatorAvatarUrl = videoData?.avatar?.url.orEmpty(),
                    creatorNickname = videoData?.nickname.orEmpty(),
                    creatorUsername = videoData?.username.orEmpty(),
                    newsCount = data?.newsCount.orEmpty(),
                    socialStat = data?.socialCount,
                    coverImageUrl = data?.cover?.toInt() ?: 0,
                    commentCreatedNickname = comment?.createAt?.data?.nickname ?: BadgeType.None,
                    titleColorInt = data?.title?.toInt() ?: 0,
                    commentCount = data?.commentCount?.toInt() ?: 0,
                    favoriteUrl = comment?.editAt.orEmpty(),
                    reactions = data?.trendLevel?.map {
                        // ReactionType.valueOf throws IllegalArgumentException for an unknown
                        // reaction name, so one bad entry fails the whole call.
                        ReactionDomain(
                            type = ReactionType.valueOf(it.count.toReactionName()),
                            emoji = it.emoji
                        )
                    },
                    commentCreateUsername = comment?.createAt?.data?.username,
                    audioUrl = data?.audio?.url.orEmpty(),
                    collabLevel = data?.collabLevel.orEmpty(),
                    editedContentUrl = data?.editAt?.url,
                    shareLink = data?.shareLink?.times(1000L) ?: 0L,
                    creatorBadgeType = videoData?.badge?.toBadgeType() ?: BadgeType.None,
                    author = data?.author ?: CollabLevel.LEVEL_0
                )
            } else {
                null
            }
        }
}
