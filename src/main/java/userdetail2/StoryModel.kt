/*
 * Display data for one story: its id, its author and its image URL.
 */
package userdetail2

import app.model2.AuthorId
import app.model2.StoryId

data class StoryModel(
    val id: StoryId,
    val authorId: AuthorId,
    val imageUrl: String,
)
