package story.api

import com.google.gson.annotations.SerializedName as b_2

/**
 * Full profile response. user.state must be "normal" for mapUserPage to succeed.
 */
data class UserPageDto(
    @b_2("relation") val relation: String,
    @b_2("stories") val stories: List<StoryDto>,
    @b_2("storyMeta") val storyMeta: MetaDto,
    @b_2("user") val user: UserDto,
    @b_2("chatRoom") val chatroom: ChatroomDto,
)
