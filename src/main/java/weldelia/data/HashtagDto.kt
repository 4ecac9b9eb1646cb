/*
 * Gson-mapped hashtag search hit: the tag text and its story count.
 */
package weldelia.data

import com.google.gson.annotations.SerializedName

data class HashtagDto(
    @SerializedName("query") val query: String,
    @SerializedName("storyCount") val storyCount: Int,
)
