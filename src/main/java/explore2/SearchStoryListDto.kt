package explore2

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields are non-null; stories holds SearchStoryDto, not ExploreStoryDto.
 */
data class SearchStoryListDto(
    @b_2("meta") val meta: MetaDto,
	@b_2("stories") val stories: List<SearchStoryDto>
)
