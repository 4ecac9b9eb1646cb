/*
 * Wraps an ImageDto under the JSON key "image" for Gson mapping.
 */
package app.chat

import com.google.gson.annotations.SerializedName as FieldKey

data class ImageContent(@FieldKey("image") val image: ImageDto)
