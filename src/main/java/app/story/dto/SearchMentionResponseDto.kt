/*
 * Gson model of one mention search page, with each user shaped like MeDto.
 */
package app.story.dto

import app.model2.CursorMeta
import dev.drewhamilton.poko.Poko
import com.google.gson.annotations.SerializedName as FieldKey

@Poko
class SearchMentionResponseDto(
    @FieldKey("users")
    val users: List<MeDto>,
    @FieldKey("meta")
    val meta: CursorMeta,
)
