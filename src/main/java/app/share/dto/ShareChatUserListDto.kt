package app.share.dto

import com.google.gson.annotations.SerializedName

/**
 * Class ShareChatUserList
 * 分享功能列出當前用戶的對話列表
 *
 * @param meta
 * @param users
 */
data class ShareChatUserListDto(
    @SerializedName("meta")
    val meta: MetaDto,
    @SerializedName("users")
    val users: List<ShareRoomDto>
)
