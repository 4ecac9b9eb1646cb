/*
 * Holds a story's id, its author's id and its image URL.
 */
package userdetail

import app.model2.AuthorId
import app.model2.StoryId

data class StoryModel(
    val id: StoryId,
    val authorId: AuthorId,
    val imageUrl: String
)
