/*
 * Builds the screen model from a domain UserDetail by copying fields one to one and passing story
 * conversion to the injected StoryListMapper.
 */
package userdetail2

import domain.model.UserDetail

class UserDetailMapperImpl(
    val storyMapper: StoryListMapper,
) : UserDetailMapper {

    override fun toUserDetailModel(domain: UserDetail): UserDetailModel {
        return domain.let {
            // Named arguments keep each field matched whatever the constructor order; only stories
            // is transformed, and every other value passes through unchanged.
            UserDetailModel(
                userId = it.userId,
                avatar = it.avatar,
                nickName = it.nickName,
                username = it.username,
                createAt = it.createAt,
                introduction = it.introduction,
                audioList = it.audioList,
                audioText = it.audioText,
                stories = storyMapper.mapStories(it.stories),
                badge = it.badge,
                shareLink = it.shareLink,
                qrCode = it.qrCode,
            )
        }
    }
}
