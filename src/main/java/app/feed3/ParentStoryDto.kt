/*
 * Gson model of a parent story: its id, its CensorState and the nested data fields.
 */
package app.feed3

import app.ui.listeners.CensorState
import com.google.gson.annotations.SerializedName as FieldKey

data class ParentStoryDto(
    @FieldKey("storyId") val storyId: Long,
    @FieldKey("state") val state: CensorState,
    @FieldKey("data") val data: ParentStoryDataDto
)
