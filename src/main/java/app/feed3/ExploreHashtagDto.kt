/*
 * Gson model wrapping the hashtag list that the explore hashtag endpoint returns.
 */
package app.feed3

import com.google.gson.annotations.SerializedName

data class ExploreHashtagDto(
    @SerializedName("hashtags") val hashtags: List<HashtagDto>,
)
