package app.comment4

import com.google.gson.annotations.SerializedName as b_2

data class HashtagDto(
    @b_2("hashtags")
    val hashtags: List<HashtagDto>,
    @b_2("meta")
    val meta: MetaDto
) {
    data class HashtagDto(
        @b_2("query")
        val query: String,
        @b_2("storyCount")
        val storyCount: Int
    )

    /**
     * Send cursor back as the cursor query for the next page; stop once isEnd is true.
     */
    data class MetaDto(
        @b_2("cursor")
        val cursor: String,
        @b_2("isEnd")
        val isEnd: Boolean
    )
}
