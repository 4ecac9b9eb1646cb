package app.chat

import json.FieldKey

/**
 * Same shape as AvatarDto; width and height are Ints.
 */
data class ImageDto(
    @FieldKey("url") val url: String,
    @FieldKey("thumb") val thumb: String,
    @FieldKey("width") val width: Int,
    @FieldKey("height") val height: Int
)
