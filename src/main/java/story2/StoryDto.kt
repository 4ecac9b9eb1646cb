package story2

import com.google.gson.annotations.SerializedName as b_2

/**
 * Pairs the story's id and state string with its content under data.
 */
data class StoryDto(
    @b_2("storyId") val storyId: Long,
    @b_2("state") val state: String,
    @b_2("data") val data: StoryDataDto
)
