package app.feed3

import app.ui.listeners.CensorState
import com.google.gson.annotations.SerializedName as b_2

/**
 * FirstNormalCommentPicker only takes comments whose state is Normal.
 */
data class CommentDto(
    @b_2("commentId") val commentId: Long,
    @b_2("data") val data : CommentDataDto,
    @b_2("state") val state: CensorState
)
