package user.detail

import com.google.gson.annotations.SerializedName as b_2

/**
 * cursor and isEnd are handed unchanged to profileMapper.newSession.
 */
data class MetaDto(
    @b_2("cursor") val cursor: String,
    @b_2("isEnd") val isEnd: Boolean,
)
