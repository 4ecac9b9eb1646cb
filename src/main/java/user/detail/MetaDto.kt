package user.detail

import te.b_2

/**
 * cursor and isEnd are handed unchanged to profileMapper.newSession.
 */
data class MetaDto(
    @b_2("cursor") val cursor: String,
    @b_2("isEnd") val isEnd: Boolean,
)
