package app.comment.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * Paging state: cursor for the next request, and isEnd when no further page exists.
 */
internal data class MetaDto(
    @b_2("cursor") val cursor: String,
    @b_2("isEnd") val isEnd: Boolean
)
