/*
 * Gson-mapped wrapper holding only a story id, as listed in StoryListDto.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class StoryIdDto(
    @SerializedName("storyId") val storyId: Long
)
