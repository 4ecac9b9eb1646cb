/*
 * Holds the relation string returned by the unfollow endpoint.
 */
package friend

import com.google.gson.annotations.SerializedName

data class UnfollowHostDto(
    @SerializedName("relation") val relation: String,
)
