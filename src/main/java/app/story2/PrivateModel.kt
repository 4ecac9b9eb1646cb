/*
 * Holds a private story's author, image source state, cover, nickname, badge and changeable
 * relation.
 */
package app.story2

import app.dto.ImageSource
import app.dto.StoryRelation
import app.model2.BadgeType

data class Private(
    val authorId: Long,
    val state: ImageSource,
    val storyId: Long,
    val coverUrl: String?,
    val nickname: String,
    var relation: StoryRelation,
    val badge: BadgeType
): BaseDecoder()
