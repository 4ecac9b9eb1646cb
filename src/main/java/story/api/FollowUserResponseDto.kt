/*
 * Holds the relation string that UserApi's follow and unfollow calls return.
 */
package story.api

import com.google.gson.annotations.SerializedName

data class FollowUserResponseDto(
    @SerializedName("relation") val relation: String,
)
