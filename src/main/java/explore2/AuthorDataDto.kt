/*
 * Gson model of an author's profile data; avatar and badge may be null, while relation stays
 * private to the class.
 */
package explore2

import com.google.gson.annotations.SerializedName

data class AuthorDataDto(
    @SerializedName("avatar")
    val avatar: AvatarDto?,

    @SerializedName("badge")
    val badge: String?,

    @SerializedName("nickname")
    val nickname: String,

    @SerializedName("username")
    val username: String,

    @SerializedName("relation")
    private val relation: String
)
