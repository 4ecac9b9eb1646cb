package explore

import com.google.gson.annotations.SerializedName as b_2

/**
 * Paging state: send cursor with the next request, and stop once isEnd is true.
 */
data class MetaDto(
    @field:b_2("cursor") val cursor: String,
    @field:b_2("isEnd") val isEnd: Boolean,
)
