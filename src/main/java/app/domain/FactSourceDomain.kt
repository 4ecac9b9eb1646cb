/*
 * Describes one source entry by creation date, title, link, source name, logo formats and a
 * Factuality value.
 */
package app.domain

import app.dto.Factuality
import app.model2.CommonPictureFormat
import java.util.Date

data class FactSourceDomain(
    val createDate: Date,
    val title: String,
    val url: String,
    val sourceName: String,
    val sourceLogo: List<CommonPictureFormat>,
    val factuality: Factuality,
)
