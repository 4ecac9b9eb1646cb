/*
 * PATCH body for the profile, whose fieldMask lists the names of the fields being set;
 * ProfileSupport.toDto fills only audioKey and intro.
 */
package app.user.dto

import com.google.gson.annotations.SerializedName

data class UpdateUserProfileRequestDto(
    @SerializedName("audioKey")
    var audioKey: String? = null,
    @SerializedName("avatarKey")
    var avatarKey: String? = null,
    @SerializedName("coverKey")
    var coverKey: String? = null,
    @SerializedName("fieldMask")
    val fieldMask: MutableList<String> = mutableListOf(),
    @SerializedName("intro")
    var intro: String? = null,
    @SerializedName("isPrivate")
    var isPrivate: Boolean? = null,
    @SerializedName("nickname")
    var nickname: String? = null
)
