/*
 * One story entry with its payload, censor state and id. StoryMapperImpl skips entries whose state
 * is neither Normal nor Censored.
 */
package story.api

import app.ui.listeners.CensorState
import com.google.gson.annotations.SerializedName

data class StoryDto(
    @SerializedName("data") val data: DataDto,
    @SerializedName("state") val state: CensorState,
    @SerializedName("storyId") val storyId: Long,
)
