/*
 * Holds what the user page shows: header fields, follow relation, story items and sharing details.
 * Nullable fields stand for data the domain may not supply. The data-class hashCode is replaced
 * below, so any added property must also be folded in there.
 */
package app.userpage.presenter

import app.model2.FollowRelation
import app.model2.BadgeType
import app.model2.UserId

data class UserPageHomeModel(
    val username: String,
    val nickName: String?,
    val cover: String?,
    val avatar: String?,
    val relation: FollowRelation,
    val followerCount: Int?,
    val items: List<UserPageItem>,
    val shareLink: String,
    val introduction: String?,
    val createAt: Long?,
    val userId: UserId?,
    val audioList: List<String>?,
    val isPrivate: Boolean?,
    val badge: BadgeType,
    val chatRoomId: String
) {
    /**
     * Starts from the username hash; each later step multiplies the running result by 31 and adds
     * the next field's hash, with null fields adding 0.
     */
    override fun hashCode(): Int {
        var result = username.hashCode()
        result = 31 * result + (nickName?.hashCode() ?: 0)
        result = 31 * result + (cover?.hashCode() ?: 0)
        result = 31 * result + (avatar?.hashCode() ?: 0)
        result = 31 * result + relation.hashCode()
        result = 31 * result + (followerCount?.hashCode() ?: 0)
        result = 31 * result + items.hashCode()
        result = 31 * result + shareLink.hashCode()
        result = 31 * result + (introduction?.hashCode() ?: 0)
        result = 31 * result + (createAt?.hashCode() ?: 0)
        // Hashes the wrapped value rather than the UserId object; a null userId adds 0.
        result = 31 * result + (userId?.value?.hashCode() ?: 0)
        result = 31 * result + (audioList?.hashCode() ?: 0)
        result = 31 * result + (isPrivate?.hashCode() ?: 0)
        result = 31 * result + badge.hashCode()
        result = 31 * result + chatRoomId.hashCode()
        return result
    }
}
