package user.detail

import com.google.gson.annotations.SerializedName as b_2

/**
 * storyId becomes StoryDomain.id; state gates whether the story is mapped.
 */
data class StoryDto(
    @b_2("data") val data: DataDto,
    @b_2("state") val state: String,
    @b_2("storyId") val storyId: Long,
)
