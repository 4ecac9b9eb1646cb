/*
 * Converts the domain-layer result for a user page into the presenter's Result. A domain error
 * becomes Error and a domain loading state becomes Empty. On success it builds a
 * UserPageHomeModel, delegating story items to the injected ItemMapper and the relation string to
 * parseTab.
 */
package app.userpage.presenter

import app.model2.FollowRelation
import screen.ScreenInfo
import user.page.domain.HomeDomain

class UserPageMapperImpl(
        private val api: ItemMapper
) : UserPageMapper {

    override fun parseTab(tab: String): FollowRelation {
        // Matching is exact and case-sensitive, so "Following", an empty string or any other value
        // yields None.
        return when (tab) {
            "reviewing" -> FollowRelation.Reviewing
            "following" -> FollowRelation.Following
            "blocking" -> FollowRelation.Blocking
            else -> FollowRelation.None
        }
    }

    override fun mapToState(
            result: user.page.domain.Result<HomeDomain>,
            screen: ScreenInfo
    ): Result<UserPageHomeModel> {
        // Domain Loading maps to Empty, not to the presenter's Loading.
        return when (result) {
            is user.page.domain.Result.Error -> Result.Error
            is user.page.domain.Result.Loading -> Result.Empty
            is user.page.domain.Result.Success -> {
                val data = result.data

                // Prefixes a present username with '@', e.g. "alice" becomes "@alice"; a null
                // username becomes an empty string without the '@'.
                val username = data.username?.let {
                    buildString {
                        append('@')
                        append(it)
                    }
                }.orEmpty()

                val items = api.buildItems(data.stories, screen)
                // A null relation becomes "" and so parses to None.
                val relation = parseTab(data.relation.orEmpty())

                val homeModel = UserPageHomeModel(
                        username = username,
                        nickName = data.nickName,
                        cover = data.cover,
                        avatar = data.avatar,
                        relation = relation,
                        followerCount = data.followerCount,
                        items = items,
                        shareLink = data.shareLink,
                        introduction = data.introduction,
                        createAt = data.createAt,
                        userId = data.userId,
                        audioList = data.audioList,
                        isPrivate = data.isPrivate,
                        badge = data.badge,
                        chatRoomId = data.chatRoomId.orEmpty()
                )

                Result.Success(homeModel)
            }

        }
    }
}
