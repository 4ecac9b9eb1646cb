/*
 * Response of searchHashtags: hashtag queries with their story counts, plus meta holding a cursor
 * and an isEnd flag.
 */
package app.comment4

import com.google.gson.annotations.SerializedName

data class HashtagDto(
    @SerializedName("hashtags")
    val hashtags: List<HashtagDto>,
    @SerializedName("meta")
    val meta: MetaDto
) {
    /**
     * Inside the wrapper, HashtagDto refers to this item class.
     */
    data class HashtagDto(
        @SerializedName("query")
        val query: String,
        @SerializedName("storyCount")
        val storyCount: Int
    )

    data class MetaDto(
        @SerializedName("cursor")
        val cursor: String,
        @SerializedName("isEnd")
        val isEnd: Boolean
    )
}
