/*
 * Gson model of one comment: a private id, its state and its non-null data.
 */
package explore2

import com.google.gson.annotations.SerializedName

data class CommentDto(
    @SerializedName("commentId")
    private val commentId: Long,

    @SerializedName("data")
    val data: CommentDataDto,

    @SerializedName("state")
    val state: String
)
