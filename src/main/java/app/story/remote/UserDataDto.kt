package app.story.remote

import app.model2.CommonPictureFormatDto
import com.google.gson.annotations.SerializedName as b_2

/**
 * Username, badge and relation are required; nickname and all three media lists may be null.
 */
data class UserDataDto(
    @b_2("username")
    val username: String,
    @b_2("nickname")
    val nickname: String?,
    @b_2("avatar")
    val avatar: List<CommonPictureFormatDto>?,
    @b_2("audio")
    val audio: List<AudioDto>?,
    @b_2("cover")
    val cover: List<CommonPictureFormatDto>?,
    @b_2("badge")
    val badge: String,
    @b_2("relation")
    val relation: String,
)
