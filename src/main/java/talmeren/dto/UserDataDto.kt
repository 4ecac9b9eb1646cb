/*
 * Author profile fields; JSON username and nickname map to camel-cased properties, all nullable.
 */
package talmeren.dto

import app.model2.CommonPictureFormatDto
import com.google.gson.annotations.SerializedName

data class UserDataDto(
    @SerializedName("username") val userName: String?,
    @SerializedName("nickname") val nickName: String?,
    @SerializedName("avatar") val avatar: List<CommonPictureFormatDto>?,
)
