package app.comment.dto

import app.model2.FollowRelation
import com.google.gson.annotations.SerializedName as b_2

/**
 * First-page response. storyMeta holds the cursor and end flag for the following page.
 */
internal data class HashtagPageDto(
    @b_2("hashtag") val hashtag: String,
    @b_2("stories") val stories: List<StoryDto>,
    @b_2("storyCount") val storyCount: Long,
    @b_2("storyMeta") val storyMeta: MetaDto,
    @b_2("shareLink") val shareLink: String,
    @b_2("relation") val relation: FollowRelation
)
