/*
 * Gson model of one story: its id, its censor state and its nested data payload.
 */
package app.story.dto

import app.ui.listeners.CensorState
import com.google.gson.annotations.SerializedName as FieldKey

data class StoryDto(

    @FieldKey("storyId")
    val storyId: Long,

    @FieldKey("state")
    val state: CensorState,

    @FieldKey("data")
    val data: StoryDataDto,
)
