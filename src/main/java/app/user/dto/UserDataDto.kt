package app.user.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * Profile fields as received; audio, avatar and cover are untyped lists, and only intro is mapped
 * onward.
 */
data class UserDataDto(
    @b_2("audio")
    val audio: List<Any>,
    @b_2("audioText")
    val audioText: String,
    @b_2("avatar")
    val avatar: List<Any>,
    @b_2("cover")
    val cover: List<Any>,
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
    val username: String
)
