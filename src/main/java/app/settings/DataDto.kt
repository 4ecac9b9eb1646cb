package app.settings

import com.google.gson.annotations.SerializedName as b_2

/**
 * Profile data nested in MeDto; cover entries are left untyped as Any.
 */
data class DataDto(
    @b_2("avatar") val avatar: List<AvatarDto>,
    @b_2("cover") val cover: List<Any>,
    @b_2("nickname") val nickname: String,
    @b_2("username") val username: String,
)
