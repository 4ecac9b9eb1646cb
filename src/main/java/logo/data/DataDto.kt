/*
 * Gson model of a user's profile: avatar and cover lists, nickname and username.
 */
package logo.data

import com.google.gson.annotations.SerializedName

internal data class DataDto(
    @SerializedName("avatar")
    val avatar: List<Any>,
    @SerializedName("cover")
    val cover: List<Any>,
    @SerializedName("nickname")
    val nickname: String,
    @SerializedName("username")
    val username: String,
)
