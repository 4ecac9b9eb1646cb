package app.dto

import te.b_2

/**
 * The response carries only the new relation after a follow change.
 */
data class FollowUserResponseDto(
    @b_2("relation")
    val relation: StoryRelation
)
