package app.profile.data

import com.google.gson.annotations.SerializedName as b_2

/**
 * A page of stories, with paging metadata under the "meta" key.
 */
data class StoryListDto constructor(
    @b_2("stories")
    val stories: List<StoryDto>,
    @b_2("meta")
    val storyMeta: MetaDto
)
