/*
 * One story's summary with its author's name and pictures; only coverText may be null, all other
 * fields are required.
 */
package domain.model

import app.model2.AuthorId
import app.model2.CommonPictureFormat
import app.model2.StoryId

data class StoryInfo(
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
