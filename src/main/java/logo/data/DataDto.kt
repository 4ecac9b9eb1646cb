package logo.data

import com.google.gson.annotations.SerializedName as b_2

/**
 * All four profile fields are declared non-null.
 */
internal data class DataDto(
    @b_2("avatar")
    val avatar: List<Any>,
    @b_2("cover")
    val cover: List<Any>,
    @b_2("nickname")
    val nickname: String,
    @b_2("username")
    val username: String,
)
