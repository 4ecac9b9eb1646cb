/*
 * One explore story parsed by Gson; its data and state are nullable.
 */
package explore2

import com.google.gson.annotations.SerializedName

data class ExploreStoryDto(
	@SerializedName("data") val data: StoryDataDto?,
	@SerializedName("state") val state: String?,
	@SerializedName("storyId") val storyId: Long
)
