package app.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * Holds only the id; story details are fetched separately.
 */
data class StoryIdDto(
    @b_2("storyId") val storyId: Long
)
