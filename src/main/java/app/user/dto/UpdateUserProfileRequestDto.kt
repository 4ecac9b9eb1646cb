package app.user.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * toDto names each field it sets in fieldMask; all other fields stay null.
 */
data class UpdateUserProfileRequestDto(
    @b_2("audioKey")
    var audioKey: String? = null,
    @b_2("avatarKey")
    var avatarKey: String? = null,
    @b_2("coverKey")
    var coverKey: String? = null,
    @b_2("fieldMask")
    val fieldMask: MutableList<String> = mutableListOf(),
    @b_2("intro")
    var intro: String? = null,
    @b_2("isPrivate")
    var isPrivate: Boolean? = null,
    @b_2("nickname")
    var nickname: String? = null
)
