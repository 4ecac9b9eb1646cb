/*
 * One social source of a story: date, title, link, source name, logos and comment count.
 */
package app.domain

import app.model2.CommonPictureFormat
import java.util.Date

data class SocialSourceDomain(
    val createAt: Date,
    val title: String,
    val url: String,
    val sourceName: String,
    val sourceLogo: List<CommonPictureFormat>,
    val commentCount: Long,
)
