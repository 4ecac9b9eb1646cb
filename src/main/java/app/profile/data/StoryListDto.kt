/*
 * Gson-mapped response of a story list request: the stories plus their MetaDto.
 */
package app.profile.data

import com.google.gson.annotations.SerializedName

data class StoryListDto constructor(
    @SerializedName("stories")
    val stories: List<StoryDto>,
    @SerializedName("meta")
    val storyMeta: MetaDto
)
