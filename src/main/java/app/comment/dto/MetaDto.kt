/*
 * Paging state: the cursor for the next request and whether the listing has ended.
 */
package app.comment.dto

import com.google.gson.annotations.SerializedName

internal data class MetaDto(
    @SerializedName("cursor") val cursor: String,
    @SerializedName("isEnd") val isEnd: Boolean
)
