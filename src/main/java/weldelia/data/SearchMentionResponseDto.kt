/*
 * Gson shape of a mention search response: matched users plus cursor metadata, which the mapper
 * ignores.
 */
package weldelia.data

import app.model2.CursorMeta
import com.google.gson.annotations.SerializedName

data class SearchMentionResponseDto(
    @SerializedName("users") val users: List<MeDto>,
    @SerializedName("meta") val meta: CursorMeta,
)
