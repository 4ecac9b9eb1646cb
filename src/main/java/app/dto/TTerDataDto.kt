/*
 * Gson-mapped payload with images, a loc string, a title and a url, all declared non-null.
 */
package app.dto

import com.google.gson.annotations.SerializedName as FieldKey

data class TTerDataDto(
    @FieldKey("image") val image: List<ImageDto>,
    @FieldKey("loc") val loc: String,
    @FieldKey("title") val title: String,
    @FieldKey("url") val url: String,
)
