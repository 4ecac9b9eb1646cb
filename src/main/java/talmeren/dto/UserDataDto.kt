package talmeren.dto

import app.model2.CommonPictureFormatDto
import com.google.gson.annotations.SerializedName as b_2

/**
 * These property names differ in case from the annotated username and nickname.
 */
data class UserDataDto(
    @b_2("username") val userName: String?,
    @b_2("nickname") val nickName: String?,
    @b_2("avatar") val avatar: List<CommonPictureFormatDto>?,
)
