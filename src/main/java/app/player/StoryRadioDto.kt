package app.player

import com.google.gson.annotations.SerializedName as b_2

/**
 * Batch response with stories only and no meta, so it cannot be paged further.
 */
data class StoryRadioDto(
    @field:b_2("stories")
    val stories: List<StoryDto>
)
