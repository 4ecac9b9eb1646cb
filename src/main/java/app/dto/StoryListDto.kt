/*
 * Gson-mapped list of story ids plus cursor metadata for paging.
 */
package app.dto

import app.model2.CursorMeta
import com.google.gson.annotations.SerializedName

data class StoryListDto(
    @SerializedName("stories") val stories : List<StoryIdDto>,
    @SerializedName("meta") val meta : CursorMeta
)
