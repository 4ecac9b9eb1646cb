/*
 * Gson-mapped payload of an infodemic source. Every field is nullable, but
 * InfodemicSourceMapperImpl force-unwraps title, url, sourceName, sourceLogo and tags, and
 * defaults only the translated pair.
 */
package app.dto

import app.model2.CommonPictureFormatDto
import app.model2.TagDto
import com.google.gson.annotations.SerializedName as FieldKey

data class InfodemicSourceDataDto(
    @FieldKey("title") val title: String?,
    @FieldKey("url") val url: String?,
    @FieldKey("translatedTitle") val translatedTitle: String?,
    @FieldKey("translatedUrl") val translatedUrl: String?,
    @FieldKey("sourceName") val sourceName: String?,
    @FieldKey("sourceLogo") val sourceLogo: List<CommonPictureFormatDto>?,
    @FieldKey("tags") val tags: List<TagDto>?,
)
