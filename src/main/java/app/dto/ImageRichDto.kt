/*
 * Gson-mapped rich image block holding picture and video format lists, plus a caption, a caption
 * link, and separate keys for the image and the video.
 */
package app.dto

import app.model2.CommonPictureFormatDto
import app.model2.CommonVideoFormatDto
import com.google.gson.annotations.SerializedName as FieldKey

data class ImageRichDto(
    @FieldKey("formats") val formats: List<CommonPictureFormatDto>,
    @FieldKey("videoFormats") val videoFormats: List<CommonVideoFormatDto>,
    @FieldKey("caption") val caption: String,
    @FieldKey("captionUrl") val captionUrl: String,
    @FieldKey("key") val key: String,
    @FieldKey("videoKey") val videoKey: String,
)
