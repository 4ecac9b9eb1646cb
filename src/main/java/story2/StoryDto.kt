package story2

import te.b_2

/**
 * Pairs the story's id and state string with its content under data.
 */
data class StoryDto(
    @b_2("storyId") val storyId: Long,
    @b_2("state") val state: String,
    @b_2("data") val data: StoryDataDto
)
