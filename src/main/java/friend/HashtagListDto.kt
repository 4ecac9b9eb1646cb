/*
 * Models one page of hashtags read by Gson. Each tag has a state and an optional data block, and a
 * meta block carries cursor and isEnd.
 */
package friend

import com.google.gson.annotations.SerializedName as FieldKey

data class HashtagListDto(
    @FieldKey("hashtags")
    val hashtags: List<HashtagDto>,
    @FieldKey("meta")
    val meta: MetaDto
) {
    data class HashtagDto(
        @FieldKey("data")
        val data: HashtagDataDto?,
        @FieldKey("state")
        val state: String,
        @FieldKey("tag")
        val tag: String
    ) {
        /**
         * relationCreateAt is an Int here, while both user DTOs read the same key as a Long.
         */
        data class HashtagDataDto(
            @FieldKey("relation")
            val relation: String,
            @FieldKey("relationCreateAt")
            val relationCreateAt: Int
        )
    }

    data class MetaDto(
        @FieldKey("cursor")
        val cursor: String,
        @FieldKey("isEnd")
        val isEnd: Boolean
    )
}
