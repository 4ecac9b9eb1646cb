/*
 * An immutable parent story with a nullable image URL and a non-null audio URL.
 */
package domain2

import app.ui.listeners.TrendLevel

data class ParentStoryDomain(
	val storyId: Long,
	val avatarUrl: String,
	val trendLevel: TrendLevel,
	val nickname: String,
	val createTime: Long,
	val title: String,
	val imageUrl: String?,
	val audioUrl: String,
	val content: String,
)
