/*
 * One page of stories together with the response's CursorMeta block.
 */
package app.player

import app.model2.CursorMeta
import com.google.gson.annotations.SerializedName

data class StoryListDto(
    @field:SerializedName("stories")
    val stories: List<StoryDto>,
    @field:SerializedName("meta")
    val meta: CursorMeta
)
