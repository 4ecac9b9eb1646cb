/*
 * Gathers a story's identifier, rich-text title and body, audio URL, image groups and the viewer's
 * own profile.
 */
package app.story.domain

import app.model2.StoryId
import app.model2.TextRichDomain

data class StoryDomain(
    val storyId: StoryId,
    val storyTitle: List<TextRichDomain>,
    val contents: List<TextRichDomain>,
    val audioUrl: String,
    val images: List<ImageRichDomain>,
    val me: MeDomain
)
