/*
 * Gson model of one hashtag search page; the mappers read only hashtags and ignore meta.
 */
package app.story.dto

import app.model2.CursorMeta
import dev.drewhamilton.poko.Poko
import com.google.gson.annotations.SerializedName as FieldKey

@Poko
class SearchHashtagResponseDto(
    @FieldKey("hashtags")
    val hashtags: List<HashtagDto>,
    @FieldKey("meta")
    val meta: CursorMeta,
)
