/*
 * Gson-mapped profile content of a user: lists of audio, avatar and cover entries, counts, text
 * fields, a privacy flag, a share link and a BadgeType. The fields are non-nullable in Kotlin, yet
 * Gson fills them by reflection, so a missing JSON key can still leave null in them.
 */
package app.profile.data

import app.model2.BadgeType
import com.google.gson.annotations.SerializedName

data class UserDataDto constructor(
    @SerializedName("audio")
    val audio: List<AudioDto>,
    @SerializedName("audioText")
    val audioText: String,
    @SerializedName("avatar")
    val avatar: List<AvatarDto>,
    @SerializedName("cover")
    val cover: List<CoverDto>,
    @SerializedName("createAt")
    val createAt: Long,
    @SerializedName("followerCount")
    val followerCount: Int,
    @SerializedName("hostCount")
    val hostCount: Int,
    @SerializedName("intro")
    val intro: String,
    @SerializedName("isPrivate")
    val isPrivate: Boolean,
    @SerializedName("nickname")
    val nickname: String,
    @SerializedName("shareLink")
    val shareLink: String,
    @SerializedName("username")
    val username: String,
    @SerializedName("badge")
    val badge: BadgeType
)
