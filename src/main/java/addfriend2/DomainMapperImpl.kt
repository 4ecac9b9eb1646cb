package addfriend2

import app.userrepo.ProfileDto

class DomainMapperImpl : DomainMapper {

    override fun map(domain: ProfileDto): AddFriendPageModel {
        // Copies only four fields from user.info; the rest of the profile is dropped.
        return AddFriendPageModel(
            userName = domain.user.info.userName,
            nickName = domain.user.info.nickName,
            shareLinkUrl = domain.user.info.shareLinkUrl,
            qrCodeLink = domain.user.info.qrCodeLink,
        )
    }

}
