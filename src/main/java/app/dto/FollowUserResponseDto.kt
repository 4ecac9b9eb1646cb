package app.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * The response carries only the new relation after a follow change.
 */
data class FollowUserResponseDto(
    @b_2("relation")
    val relation: StoryRelation
)
