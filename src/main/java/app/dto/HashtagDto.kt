/*
 * Gson-mapped hashtag entry; mapHashtags copies both fields into HashtagDomain.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class HashtagDto(
    @SerializedName("query") val query: String,
    @SerializedName("storyCount") val storyCount: Int
)
