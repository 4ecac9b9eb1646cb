/*
 * Holds one page of hashtags parsed by Gson, with a cursor and an end flag for paging.
 */
package app.feed3

import com.google.gson.annotations.SerializedName as FieldKey

data class HashtagListDto(
    @FieldKey("hashtags") val hashtags: List<HashtagDto>,
    @FieldKey("meta") val meta: MetaDto
) {
    data class HashtagDataDto(
        @FieldKey("relation") val relation: String,
        @FieldKey("relationCreateAt") val relationCreateAt: Int
    )
    data class MetaDto(
        @FieldKey("cursor") val cursor: String,
        @FieldKey("isEnd") val isEnd: Boolean
    )
    /**
     * The JSON key data fills hashtagData, which may be null when a tag carries no relation
     * details.
     */
    data class HashtagDto(
        @FieldKey("data") val hashtagData: HashtagDataDto?,
        @FieldKey("state") val state: String,
        @FieldKey("tag") val tag: String
    )
}
