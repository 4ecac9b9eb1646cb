/*
 * Builds a UserDetailModel by copying each model field from the domain property of the same name.
 * Stories are the exception: they go through the injected StoryListMapper. A field added to the
 * model needs a matching line here.
 */
package userdetail

import user.domain.UserDetailDomain

class UserDetailMapperImpl(
    private val storyMapper: StoryListMapper
) : UserDetailMapper {

    override fun map(domain: UserDetailDomain): UserDetailModel = with(domain) {
        UserDetailModel(
            username = username,
            nickName = nickName,
            avatar = avatar,
            stories = storyMapper.toStoryModels(stories),
            introduction = introduction,
            createAt = createAt,
            userId = userId,
            audioList = audioList,
            audioText = audioText,
            shareLink = shareLink,
            qrCode = qrCode
        )
    }
}
