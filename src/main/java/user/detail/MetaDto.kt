/*
 * Gson model for story paging, holding a cursor string and an end flag.
 */
package user.detail

import com.google.gson.annotations.SerializedName

data class MetaDto(
    @SerializedName("cursor") val cursor: String,
    @SerializedName("isEnd") val isEnd: Boolean,
)
