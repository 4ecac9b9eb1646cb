/*
 * Extra data for a rich text span; any of these fields may be null.
 */
package app.story.dto

import com.google.gson.annotations.SerializedName as FieldKey

data class TextRichDataDto(

    @FieldKey("userId")
    val userId: Long?,

    @FieldKey("nickname")
    val nickname: String?,

    @FieldKey("query")
    val query: String?,
)
