/*
 * Hashtag screen header data built by HashtagHomeMapper; storyCount is localized text.
 */
package app.hashtag2

import app.model2.FollowRelation

data class HashtagHomeModel(
    val hashtag: String?,
    val storyCount: String?,
    val items: List<HashtagItem>,
    val shareLink: String?,
    val relation: FollowRelation?
)
