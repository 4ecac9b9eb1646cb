/*
 * Gson model for one story entry, holding its payload, state string and story id.
 */
package user.detail

import com.google.gson.annotations.SerializedName

data class StoryDto(
    @SerializedName("data") val data: DataDto,
    @SerializedName("state") val state: String,
    @SerializedName("storyId") val storyId: Long,
)
