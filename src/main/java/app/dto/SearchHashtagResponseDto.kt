package app.dto

import app.model2.CursorMeta
import serialization.FieldKey

/**
 * One page of hashtag search results plus the CursorMeta paging state.
 */
data class SearchHashtagResponseDto(
    @FieldKey("hashtags")
    val hashtags: List<HashtagDto>,
    @FieldKey("meta")
    val meta: CursorMeta,
)
