package explore2

import com.google.gson.annotations.SerializedName as b_2

/**
 * Text and author are the only public fields, and both may be null.
 */
data class CommentDataDto(
    @b_2("createAt")
    private val createAt: Long?,

    @b_2("editAt")
    private val editAt: Long?,

    @b_2("text")
    val text: String?,

    @b_2("audio")
    private val audio: AudioDto?,

    @b_2("emoji")
    private val emoji: String?,

    @b_2("author")
    val author: UserDto?
)
