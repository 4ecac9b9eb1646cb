package explore2

import com.google.gson.annotations.SerializedName as b_2

/**
 * Data and state are non-nullable; commentId is private to this class.
 */
data class CommentDto(
    @b_2("commentId")
    private val commentId: Long,

    @b_2("data")
    val data: CommentDataDto,

    @b_2("state")
    val state: String
)
