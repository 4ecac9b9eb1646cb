/*
 * Gson model carrying a hashtag's story count from JSON.
 */
package app.feed3

import com.google.gson.annotations.SerializedName

data class HashtagDataDto(
    @SerializedName("storyCount") val storyCount: Int,
)
