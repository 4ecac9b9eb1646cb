/*
 * Gson wrapper pairing a story id and state string with its content.
 */
package story2

import com.google.gson.annotations.SerializedName

data class StoryDto(
    @SerializedName("storyId") val storyId: Long,
    @SerializedName("state") val state: String,
    @SerializedName("data") val data: StoryDataDto
)
