/*
 * Maps the JSON keys of a user payload to fields through Gson annotations. Nickname, avatar, audio
 * and cover may be absent, so they are nullable, while badge and relation stay raw strings.
 */
package app.story.remote

import app.model2.CommonPictureFormatDto
import com.google.gson.annotations.SerializedName

data class UserDataDto(
    @SerializedName("username")
    val username: String,
    @SerializedName("nickname")
    val nickname: String?,
    @SerializedName("avatar")
    val avatar: List<CommonPictureFormatDto>?,
    @SerializedName("audio")
    val audio: List<AudioDto>?,
    @SerializedName("cover")
    val cover: List<CommonPictureFormatDto>?,
    @SerializedName("badge")
    val badge: String,
    @SerializedName("relation")
    val relation: String,
)
