/*
 * Gson-mapped page of hashtag search results, with cursor metadata for fetching more.
 */
package app.dto

import app.model2.CursorMeta
import com.google.gson.annotations.SerializedName as FieldKey

data class SearchHashtagResponseDto(
    @FieldKey("hashtags")
    val hashtags: List<HashtagDto>,
    @FieldKey("meta")
    val meta: CursorMeta,
)
