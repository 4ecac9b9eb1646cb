/*
 * The first page of a hashtag: header data, the first stories and the storyMeta that holds the
 * next-page cursor.
 */
package app.comment.dto

import app.model2.FollowRelation
import com.google.gson.annotations.SerializedName

internal data class HashtagPageDto(
    @SerializedName("hashtag") val hashtag: String,
    @SerializedName("stories") val stories: List<StoryDto>,
    @SerializedName("storyCount") val storyCount: Long,
    @SerializedName("storyMeta") val storyMeta: MetaDto,
    @SerializedName("shareLink") val shareLink: String,
    @SerializedName("relation") val relation: FollowRelation
)
