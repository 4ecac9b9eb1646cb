package story.api

import com.google.gson.annotations.SerializedName as b_2

/**
 * One page of stories with the paging state that mapStoryList hands to newSession.
 */
data class StoryListDto(
    @b_2("stories") val stories: List<StoryDto>,
    @b_2("meta") val storyMeta: MetaDto,
)
