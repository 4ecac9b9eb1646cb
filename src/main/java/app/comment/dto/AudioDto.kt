/*
 * Gson-mapped audio entry of a comment; DefaultCommentConverter keeps only its url.
 */
package app.comment.dto

import com.google.gson.annotations.SerializedName as FieldKey

data class AudioDto(
    @FieldKey("url") val url: String,
)
