/*
 * Gson-mapped paging meta with a cursor string and an isEnd flag.
 */
package explore

import com.google.gson.annotations.SerializedName

data class MetaDto(
    @field:SerializedName("cursor") val cursor: String,
    @field:SerializedName("isEnd") val isEnd: Boolean,
)
