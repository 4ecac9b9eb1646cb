/*
 * Response of the batch story call, holding stories without cursor metadata.
 */
package app.player

import com.google.gson.annotations.SerializedName

data class StoryRadioDto(
    @field:SerializedName("stories")
    val stories: List<StoryDto>
)
