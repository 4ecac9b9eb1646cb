/*
 * One news source of a story: date, title, link, site and logos.
 */
package app.domain

import app.model2.CommonPictureFormat
import java.util.Date

data class NewsSourceDomain(
    val publishDate: Date,
    val title: String,
    val articleUrl: String,
    val sourceDomainName: String,
    val logos: List<CommonPictureFormat>,
)
