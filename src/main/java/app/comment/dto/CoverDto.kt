/*
 * Gson-mapped cover image reference: a url plus its width.
 */
package app.comment.dto

import com.google.gson.annotations.SerializedName as FieldKey

data class CoverDto(
    @FieldKey("url") val url: String,
    @FieldKey("width") val width: Int
)
