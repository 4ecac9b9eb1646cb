/*
 * Describes one picture by URL and width, with an optional caption and caption link.
 */
package app.domain

data class StoryPictureDomain(
    val url: String,
    val width: Int,
    val caption: String?,
    val captionUrl: String?,
)
