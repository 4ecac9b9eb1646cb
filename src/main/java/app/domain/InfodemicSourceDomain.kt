/*
 * Describes one source by its title and URL, a translated title and URL, source name, logo formats
 * and tag.
 */
package app.domain

import app.model2.CommonPictureFormat

data class InfodemicSourceDomain(
    val title: String,
    val url: String,
    val translatedTitle: String,
    val translatedUrl: String,
    val sourceName: String,
    val sourceLogo: List<CommonPictureFormat>,
    val tag: String,
)
