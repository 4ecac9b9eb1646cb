/*
 * Holds picture entries and video entries as two separate lists.
 */
package app.domain

data class ImageRichDomain(
    val imageUrls: List<StoryPictureDomain>,
    val videoUrls: List<StoryVideoDomain>,
)
