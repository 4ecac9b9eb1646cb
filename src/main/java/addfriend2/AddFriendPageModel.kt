/*
 * Carries the four profile strings that DomainMapperImpl copies out of a ProfileDto.
 */
package addfriend2

data class AddFriendPageModel(
    val userName: String,
    val nickName: String,
    val shareLinkUrl: String,
    val qrCodeLink: String,
)
