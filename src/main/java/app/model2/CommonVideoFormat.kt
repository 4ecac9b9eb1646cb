/*
 * Immutable record that holds only a video URL string.
 */
package app.model2

data class CommonVideoFormat(val url: String)
