/*
 * Gson model that maps the JSON keys url and width to an image's URL and width.
 */
package app.dto

import com.google.gson.annotations.SerializedName as FieldKey

data class ImageDto(
    @FieldKey("url")
    val url: String = "",
    @FieldKey("width")
    val width: Int = 0,
)
