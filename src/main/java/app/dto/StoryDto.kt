package app.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * state is a plain string here, not an enum as in NewsSourceDto.
 */
data class StoryDto(
    @b_2("storyId") val storyId: Long,
    @b_2("state") val state: String,
    @b_2("data") val data: StoryDataDto2
)
