package story.api

import com.google.gson.annotations.SerializedName as b_2

/**
 * Paging state. Both mappers pass it to SessionFactory.newSession as isEnd first, then cursor.
 */
data class MetaDto(
    @b_2("cursor") val cursor: String,
    @b_2("isEnd") val isEnd: Boolean,
)
