package explore2

import com.google.gson.annotations.SerializedName as b_2

/**
 * Stricter than ExploreStoryDto: data and state are non-null here.
 */
data class SearchStoryDto(
	@b_2("data") val data: StoryDataDto,
	@b_2("state") val state: String,
	@b_2("storyId") val storyId: Long
)
