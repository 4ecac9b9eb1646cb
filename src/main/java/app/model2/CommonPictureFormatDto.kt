/*
 * Gson-mapped picture entry; SerializedName, imported here as FieldKey, binds the url and width
 * JSON keys to these fields.
 */
package app.model2

import com.google.gson.annotations.SerializedName as FieldKey

data class CommonPictureFormatDto(@field:FieldKey("url") val url: String,
                                  @field:FieldKey("width") val width: Int)
