/*
 * One page of explore stories with its cursor and end flag.
 */
package explore2

import com.google.gson.annotations.SerializedName

data class ExploreStoryListDto(
	@SerializedName("stories") val stories: List<ExploreStoryDto>,
	@SerializedName("meta") val meta: MetaDto
)
