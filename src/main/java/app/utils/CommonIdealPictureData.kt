/*
 * Pairs a picture width with its URL; these are the candidates PictureSelector ranks by width.
 */
package app.utils

data class CommonIdealPictureData(
        val width: Int,
        val url: String
)
