package story.api

import com.google.gson.annotations.SerializedName as b_2

/**
 * Returned by followHost and unfollowHost. relation is kept as an unparsed string.
 */
data class FollowUserResponseDto(
    @b_2("relation") val relation: String,
)
