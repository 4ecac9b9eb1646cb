package app.profile.data

import com.google.gson.annotations.SerializedName as b_2

/**
 * The first profile page holds the user, the relation and the first stories, with paging under
 * "storyMeta".
 */
data class UserPageDto(
    @b_2("relation")
    val relation: String,
    @b_2("stories")
    val stories: List<StoryDto>,
    @b_2("storyMeta")
    val storyMeta: MetaDto,
    @b_2("user")
    val user: UserDto,
)
