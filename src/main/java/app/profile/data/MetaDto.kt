/*
 * Gson model for paging metadata: a cursor string and an isEnd flag.
 */
package app.profile.data

import com.google.gson.annotations.SerializedName

data class MetaDto(
    @SerializedName("cursor")
    val cursor: String,
    @SerializedName("isEnd")
    val isEnd: Boolean
)
