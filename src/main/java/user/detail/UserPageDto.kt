/*
 * Gson model for the whole user page response: relation, stories, paging meta and user.
 */
package user.detail

import com.google.gson.annotations.SerializedName

data class UserPageDto(
    @SerializedName("relation") val relation: String,
    @SerializedName("stories") val stories: List<StoryDto>,
    @SerializedName("storyMeta") val storyMeta: MetaDto,
    @SerializedName("user") val user: UserDto,
)
