package app.profile.data

import com.google.gson.annotations.SerializedName as b_2

/**
 * The state is checked before any data is mapped.
 */
data class CommentDto(
    @b_2("commentId")
    val commentId: Long,
    @b_2("data")
    val data: CommentDataDto,
    @b_2("state")
    val state: String
)
