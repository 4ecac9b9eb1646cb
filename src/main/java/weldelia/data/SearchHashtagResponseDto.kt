/*
 * Gson shape of a hashtag search response: a page of hashtags plus cursor metadata, which the
 * mapper ignores.
 */
package weldelia.data

import app.model2.CursorMeta
import com.google.gson.annotations.SerializedName

data class SearchHashtagResponseDto(
    @SerializedName("hashtags") val hashtags: List<HashtagDto>,
    @SerializedName("meta") val meta: CursorMeta,
)
