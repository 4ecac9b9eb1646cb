package app.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * storyCount is passed through unchanged into HashtagDomain.
 */
data class HashtagDto(
    @b_2("query") val query: String,
    @b_2("storyCount") val storyCount: Int
)
