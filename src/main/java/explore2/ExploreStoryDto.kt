package explore2

import com.google.gson.annotations.SerializedName as b_2

/**
 * Unlike SearchStoryDto, data and state may be null here, so check them before use.
 */
data class ExploreStoryDto(
	@b_2("data") val data: StoryDataDto?,
	@b_2("state") val state: String?,
	@b_2("storyId") val storyId: Long
)
