package app.share.dto

import com.google.gson.annotations.SerializedName

/**
 * Share Author Dto Class
 *
 * @param userId
 * @param state
 * @param data
 */
data class ShareAuthorDto(
    @SerializedName("userId")
    val userId: Long,
    @SerializedName("state")
    val state: String,
    @SerializedName("data")
    val data: ShareAuthorDataDto?
) {

    /**
     * Author data of [ShareAuthorDto]
     *
     * @param username
     * @param nickname
     * @param badge
     */
    data class ShareAuthorDataDto(
        @SerializedName("username")
        val username: String,
        @SerializedName("nickname")
        val nickname: String,
        @SerializedName("badge")
        val badge: String
    )
}
