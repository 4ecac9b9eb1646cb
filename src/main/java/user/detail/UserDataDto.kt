/*
 * Gson model for a user's profile fields: media lists, counters, texts, privacy flag, share link
 * and QR code.
 */
package user.detail

import com.google.gson.annotations.SerializedName

/**
 * UserPageMapperImpl keeps only the first cover URL and the first avatar URL, and copies createAt
 * unchanged into the domain model.
 */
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
    @SerializedName("qrCode") val qrCode: String,
)
