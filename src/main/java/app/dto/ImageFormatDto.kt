/*
 * Gson-mapped image entry holding a url and width; comments keep only the first url.
 */
package app.dto

import com.google.gson.annotations.SerializedName as FieldKey

data class ImageFormatDto(
    @FieldKey("url") val url: String,
    @FieldKey("width") val width: Int,
)
