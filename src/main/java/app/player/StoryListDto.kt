package app.player

import app.model2.CursorMeta
import com.google.gson.annotations.SerializedName as b_2

/**
 * Paged responses carry meta as CursorMeta, which StoryRadioDto lacks.
 */
data class StoryListDto(
    @field:b_2("stories")
    val stories: List<StoryDto>,
    @field:b_2("meta")
    val meta: CursorMeta
)
