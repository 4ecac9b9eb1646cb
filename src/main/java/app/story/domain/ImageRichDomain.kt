/*
 * Pairs picture and video format lists, each with its own separate anchor string.
 */
package app.story.domain

import app.model2.CommonPictureFormat
import app.model2.CommonVideoFormat

data class ImageRichDomain(
    val formats: List<CommonPictureFormat>,
    val videoFormats: List<CommonVideoFormat>,
    val anchor: String,
    val videoAnchor: String
)
