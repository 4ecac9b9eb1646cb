/*
 * Immutable record pairing a picture URL with an integer width.
 */
package app.model2

data class CommonPictureFormat(val width: Int, val url: String)
