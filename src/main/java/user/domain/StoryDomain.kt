/*
 * Story data holding the author's id, username and pictures, along with title, creation time,
 * cover pictures, optional cover text and trend count.
 */
package user.domain

import app.model2.AuthorId
import app.model2.CommonPictureFormat
import app.model2.StoryId

data class StoryDomain(
    val storyId: StoryId,
    val authorId: AuthorId,
    val authorUsername: String,
    val authorPictures: List<CommonPictureFormat>,
    val title: String,
    val createTime: Long,
    val coverPictures: List<CommonPictureFormat>,
    val coverText: String?,
    val trendCount: Long,
)
