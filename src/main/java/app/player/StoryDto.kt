/*
 * One story as deserialized by Gson: its ID, a state string and its content.
 */
package app.player

import com.google.gson.annotations.SerializedName

data class StoryDto(
    @field:SerializedName("storyId")
    val storyId: Long,
    @field:SerializedName("state")
    val state: String,
    @field:SerializedName("data")
    val data: StoryDataDto
)
