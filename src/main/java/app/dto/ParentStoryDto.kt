package app.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * Used both for a reshared parent story and for related stories.
 */
data class ParentStoryDto(
    @b_2("data") val data : StoryDataDto,
    @b_2("state") val state : String,
    @b_2("storyId") val storyId : Long,
)
