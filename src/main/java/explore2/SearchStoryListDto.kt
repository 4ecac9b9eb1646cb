/*
 * One page of story search results with its paging meta.
 */
package explore2

import com.google.gson.annotations.SerializedName

data class SearchStoryListDto(
    @SerializedName("meta") val meta: MetaDto,
	@SerializedName("stories") val stories: List<SearchStoryDto>
)
