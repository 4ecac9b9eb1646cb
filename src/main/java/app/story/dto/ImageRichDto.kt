/*
 * Gson model of one story cover, carrying picture and video format lists, caption fields and the
 * keys used as anchors.
 */
package app.story.dto

import app.model2.CommonPictureFormatDto
import app.model2.CommonVideoFormatDto
import dev.drewhamilton.poko.Poko
import com.google.gson.annotations.SerializedName as FieldKey

@Poko
class ImageRichDto(
    @FieldKey("formats")
    val formats: List<CommonPictureFormatDto>,
    @FieldKey("videoFormats")
    val videoFormats: List<CommonVideoFormatDto>,
    @FieldKey("caption")
    val caption: String,
    @FieldKey("url")
    val captionUrl: String,
    @FieldKey("key")
    val key: String,
    @FieldKey("videoKey")
    val videoKey: String,
)
