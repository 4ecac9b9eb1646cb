package app.share.dto

import com.google.gson.annotations.SerializedName

/**
 * Share Chat Search Dto Class
 *
 * @param users
 */
data class ShareChatSearchListDto(
    @SerializedName("users")
    val users: List<ShareRoomDto>
)
