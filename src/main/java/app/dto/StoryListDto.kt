package app.dto

import app.model2.CursorMeta
import com.google.gson.annotations.SerializedName as b_2

/**
 * Lists story ids only. meta holds the cursor for the next page.
 */
data class StoryListDto(
    @b_2("stories") val stories : List<StoryIdDto>,
    @b_2("meta") val meta : CursorMeta
)
