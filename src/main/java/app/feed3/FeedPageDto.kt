/*
 * Gson model for one page of feed stories plus its cursor metadata, which toFeedPage consumes.
 */
package app.feed3

import app.model2.CursorMeta
import com.google.gson.annotations.SerializedName

data class FeedPageDto(
    @SerializedName("stories") val stories: List<StoryDto>,
    @SerializedName("meta") val meta: CursorMeta,
)
