/*
 * One story from search results; unlike ExploreStoryDto, data and state are non-null.
 */
package explore2

import com.google.gson.annotations.SerializedName

data class SearchStoryDto(
	@SerializedName("data") val data: StoryDataDto,
	@SerializedName("state") val state: String,
	@SerializedName("storyId") val storyId: Long
)
