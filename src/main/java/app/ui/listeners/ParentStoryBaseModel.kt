/*
 * An immutable parent-story record whose equality compares all nine fields; only imageUrl may be
 * null.
 */
package app.ui.listeners

data class ParentStoryBaseModel(
    val storyId: Long, val avatarUrl: String, val trendLevel: TrendLevel,
    val nickname: String, val createTime: Long, val title: String, val content: String,
    val imageUrl: String?, val audioUrl: String
)
