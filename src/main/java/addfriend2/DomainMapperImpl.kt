package addfriend2

import app.userrepo.ProfileDto

class DomainMapperImpl : DomainMapper {

    override fun map(domain: ProfileDto): AddFriendPageModel {
        // Copies only four fields from user.data; the rest of the profile is dropped.
        return AddFriendPageModel(
            userName = domain.user.data.username,
            nickName = domain.user.data.nickname,
            shareLinkUrl = domain.user.data.shareLink,
            qrCodeLink = domain.user.data.qrCode,
        )
    }

}
