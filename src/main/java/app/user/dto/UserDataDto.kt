package app.user.dto

import com.google.gson.annotations.SerializedName

/**
 * Profile fields as received; audio, avatar and cover are untyped lists, and only intro is mapped
 * onward.
 */
data class UserDataDto(
    @SerializedName("audio")
    val audio: List<Any>,
    @SerializedName("audioText")
    val audioText: String,
    @SerializedName("avatar")
    val avatar: List<Any>,
    @SerializedName("cover")
    val cover: List<Any>,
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
    val username: String
)
