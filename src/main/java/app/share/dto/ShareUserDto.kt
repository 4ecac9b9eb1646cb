/*
 * Holds a user card as Gson reads it: numeric id, link and state, plus a data block that may be
 * null.
 */
package app.share.dto

import com.google.gson.annotations.SerializedName

data class ShareUserDto(
    @SerializedName("userId")
    val userId: Long,

    @SerializedName("url")
    val url: String,

    @SerializedName("state")
    val state: String,

    @SerializedName("data")
    val data: ShareUserDataDto?,
) {

    /**
     * The JSON keys username and nickname fill userName and nickName, and avatar is required.
     */
    data class ShareUserDataDto(
        @SerializedName("username")
        val userName: String,

        @SerializedName("nickname")
        val nickName: String,

        @SerializedName("avatar")
        val avatar: AvatarDto,
    )
}
