package app.feed3

import app.model2.CursorMeta
import com.google.gson.annotations.SerializedName as b_2

/**
 * One page returned by the story:index calls, with its CursorMeta.
 */
data class StoryListDto(
    @b_2("stories") val stories: List<StoryDto>,
    @b_2("meta") val meta: CursorMeta
)
