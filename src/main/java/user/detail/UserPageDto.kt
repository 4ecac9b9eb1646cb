package user.detail

import com.google.gson.annotations.SerializedName as b_2

/**
 * relation is copied as a raw string into UserDetailDomain.
 */
data class UserPageDto(
    @b_2("relation") val relation: String,
    @b_2("stories") val stories: List<StoryDto>,
    @b_2("storyMeta") val storyMeta: MetaDto,
    @b_2("user") val user: UserDto,
)
