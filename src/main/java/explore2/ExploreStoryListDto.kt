package explore2

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields are non-null, so stories and meta need no null checks.
 */
data class ExploreStoryListDto(
	@b_2("stories") val stories: List<ExploreStoryDto>,
	@b_2("meta") val meta: MetaDto
)
