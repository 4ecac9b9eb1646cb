/*
 * Gson model of a user's profile data where every field is nullable, so mappers either supply
 * defaults or assert presence.
 */
package app.story.dto

import app.model2.BadgeType
import app.model2.CommonPictureFormatDto
import dev.drewhamilton.poko.Poko
import com.google.gson.annotations.SerializedName as FieldKey

@Poko
class MeDataDto(
    @FieldKey("avatar")
    val avatar: List<CommonPictureFormatDto>?,
    @FieldKey("cover")
    val cover: List<CommonPictureFormatDto>?,
    @FieldKey("nickname")
    val nickname: String?,
    @FieldKey("username")
    val username: String?,
    @FieldKey("badge")
    val badge: BadgeType?,
)
