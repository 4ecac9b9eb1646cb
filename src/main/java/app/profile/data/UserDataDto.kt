package app.profile.data

import app.model2.BadgeType
import com.google.gson.annotations.SerializedName as b_2

/**
 * One user's profile fields. All properties are non-null types, so an absent key cannot be
 * represented here as null.
 */
data class UserDataDto constructor(
    @b_2("audio")
    val audio: List<AudioDto>,
    @b_2("audioText")
    val audioText: String,
    @b_2("avatar")
    val avatar: List<AvatarDto>,
    @b_2("cover")
    val cover: List<CoverDto>,
    @b_2("createAt")
    val createAt: Long,
    @b_2("followerCount")
    val followerCount: Int,
    @b_2("hostCount")
    val hostCount: Int,
    @b_2("intro")
    val intro: String,
    @b_2("isPrivate")
    val isPrivate: Boolean,
    @b_2("nickname")
    val nickname: String,
    @b_2("shareLink")
    val shareLink: String,
    @b_2("username")
    val username: String,
    @b_2("badge")
    val badge: BadgeType
)
