/*
 * Gson-mapped user page response: a relation string, the page's stories with their storyMeta, and
 * the UserDto.
 */
package app.profile.data

import com.google.gson.annotations.SerializedName

data class UserPageDto(
    @SerializedName("relation")
    val relation: String,
    @SerializedName("stories")
    val stories: List<StoryDto>,
    @SerializedName("storyMeta")
    val storyMeta: MetaDto,
    @SerializedName("user")
    val user: UserDto,
)
