/*
 * Profile fields held in MeDto.data; avatar is a list of AvatarDto, while cover stays untyped.
 */
package app.settings

import com.google.gson.annotations.SerializedName

data class DataDto(
    @SerializedName("avatar") val avatar: List<AvatarDto>,
    @SerializedName("cover") val cover: List<Any>,
    @SerializedName("nickname") val nickname: String,
    @SerializedName("username") val username: String,
)
