package app.comment4

import com.google.gson.annotations.SerializedName as b_2

/**
 * fieldMask is a separate string list, so it is sent alongside content rather than inside each
 * entry.
 */
data class UpdateCommentDto(
    @b_2("content") val content: List<ContentDto>,
    @b_2("fieldMask") val fieldMask: List<String>,
) {

    /**
     * Every field is nullable, so an entry may omit any of them.
     */
    data class ContentDto(
        @b_2("query") val query: String?,
        @b_2("text") val text: String?,
        @b_2("type") val type: String?,
        @b_2("userId") val userId: Long?,
    )
}
