package story.api

import app.ui.listeners.CensorState
import com.google.gson.annotations.SerializedName as b_2

/**
 * state decides whether StoryMapperImpl keeps the story. storyId becomes the domain id.
 */
data class StoryDto(
    @b_2("data") val data: DataDto,
    @b_2("state") val state: CensorState,
    @b_2("storyId") val storyId: Long,
)
