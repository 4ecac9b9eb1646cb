/*
 * Gson request body pairing replacement comment content with a list of field-mask strings.
 */
package app.comment4

import com.google.gson.annotations.SerializedName

data class UpdateCommentDto(
    @SerializedName("content") val content: List<ContentDto>,
    @SerializedName("fieldMask") val fieldMask: List<String>,
) {

    /**
     * All fields are nullable, so a content piece may leave any of them unset.
     */
    data class ContentDto(
        @SerializedName("query") val query: String?,
        @SerializedName("text") val text: String?,
        @SerializedName("type") val type: String?,
        @SerializedName("userId") val userId: Long?,
    )
}
