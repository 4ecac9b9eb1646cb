/*
 * One page of stories plus its paging data, read from the meta key.
 */
package story.api

import com.google.gson.annotations.SerializedName

data class StoryListDto(
    @SerializedName("stories") val stories: List<StoryDto>,
    @SerializedName("meta") val storyMeta: MetaDto,
)
