/*
 * Gson-mapped story with id, raw string state and payload; PageMapper.toPage converts it.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class StoryDto(
    @SerializedName("storyId") val storyId: Long,
    @SerializedName("state") val state: String,
    @SerializedName("data") val data: StoryDataDto2
)
