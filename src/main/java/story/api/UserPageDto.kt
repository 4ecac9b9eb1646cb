/*
 * Full profile response: a relation string, the user, a first page of stories with its paging
 * meta, and the chatRoom object.
 */
package story.api

import com.google.gson.annotations.SerializedName

data class UserPageDto(
    @SerializedName("relation") val relation: String,
    @SerializedName("stories") val stories: List<StoryDto>,
    @SerializedName("storyMeta") val storyMeta: MetaDto,
    @SerializedName("user") val user: UserDto,
    @SerializedName("chatRoom") val chatroom: ChatroomDto,
)
