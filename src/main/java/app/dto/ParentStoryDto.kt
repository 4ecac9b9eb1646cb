/*
 * Gson-mapped story summary, used for both parent and related stories.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class ParentStoryDto(
    @SerializedName("data") val data : StoryDataDto,
    @SerializedName("state") val state : String,
    @SerializedName("storyId") val storyId : Long,
)
