/*
 * Gson payload pairing a list of stories with its meta block.
 */
package app.comment.dto

import com.google.gson.annotations.SerializedName as FieldKey

internal data class StoryListDto(
    @field:FieldKey("stories")
    val stories : List<StoryDto>,
    @field:FieldKey("meta")
    val storyMeta : MetaDto
)
