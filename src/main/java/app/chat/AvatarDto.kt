/*
 * Gson-mapped avatar image giving a full url, a thumbnail url and integer dimensions.
 */
package app.chat

import com.google.gson.annotations.SerializedName as FieldKey

data class AvatarDto(
    @FieldKey("url") val url: String,
    @FieldKey("thumb") val thumb: String,
    @FieldKey("width") val width: Int,
    @FieldKey("height") val height: Int
)
