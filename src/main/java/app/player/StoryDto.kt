package app.player

import com.google.gson.annotations.SerializedName as b_2

/**
 * data is always present, but every field inside StoryDataDto may be null.
 */
data class StoryDto(
    @field:b_2("storyId")
    val storyId: Long,
    @field:b_2("state")
    val state: String,
    @field:b_2("data")
    val data: StoryDataDto
)
