/*
 * Paging info shared by list responses: a cursor and whether paging ended.
 */
package explore2

import com.google.gson.annotations.SerializedName

data class MetaDto(
    @SerializedName("cursor") val cursor: String,
    @SerializedName("isEnd") val isEnd: Boolean
)
