package app.share.dto

import com.google.gson.annotations.SerializedName as b_2

data class ShareUserDto(
    @b_2("userId")
    val userId: Long,

    @b_2("url")
    val url: String,

    @b_2("state")
    val state: String,

    @b_2("data")
    val data: ShareUserDataDto?,
) {

    /**
     * The keys username and nickname sit on properties userName and nickName, and avatar is
     * non-null.
     */
    data class ShareUserDataDto(
        @b_2("username")
        val userName: String,

        @b_2("nickname")
        val nickName: String,

        @b_2("avatar")
        val avatar: AvatarDto,
    )
}
