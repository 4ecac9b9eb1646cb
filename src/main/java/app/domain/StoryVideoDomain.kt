/*
 * Describes one video by URL, with an optional caption and caption link.
 */
package app.domain

data class StoryVideoDomain(
    val url: String,
    val caption: String?,
    val captionUrl: String?,
)
