/*
 * Gson model for story index responses; FeedMapperImpl.firstStoryId reads the first entry.
 */
package app.feed3

import app.model2.CursorMeta
import com.google.gson.annotations.SerializedName

data class StoryListDto(
    @SerializedName("stories") val stories: List<StoryDto>,
    @SerializedName("meta") val meta: CursorMeta
)
