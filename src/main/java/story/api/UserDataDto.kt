/*
 * Profile fields of a user as Gson reads them. UserFeedMapperImpl copies most of them into
 * HomeDomain, turning the avatar and cover lists into frame streams and keeping only the first URL
 * of each.
 */
package story.api

import app.model2.BadgeType
import com.google.gson.annotations.SerializedName

data class UserDataDto(
    @SerializedName("audio") val audio: List<AudioDto>,
    @SerializedName("audioText") val audioText: String,
    @SerializedName("avatar") val avatar: List<AvatarDto>,
    @SerializedName("cover") val cover: List<CoverDto>,
    @SerializedName("createAt") val createAt: Long,
    @SerializedName("followerCount") val followerCount: Int,
    @SerializedName("hostCount") val hostCount: Int,
    @SerializedName("intro") val intro: String,
    @SerializedName("isPrivate") val isPrivate: Boolean,
    @SerializedName("nickname") val nickname: String,
    @SerializedName("shareLink") val shareLink: String,
    @SerializedName("username") val username: String,
    @SerializedName("badge") val badge: BadgeType,
)
