/*
 * Gson-mapped page of related stories, read from the stories key, with cursor metadata.
 */
package app.dto

import app.model2.CursorMeta
import com.google.gson.annotations.SerializedName as FieldKey

data class RelatedStoryDto(
    @FieldKey("stories")
    val relatedStories: List<ParentStoryDto>,
    @FieldKey("meta")
    val meta: CursorMeta,
)
