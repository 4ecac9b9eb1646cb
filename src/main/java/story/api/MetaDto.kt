/*
 * Paging marker: the cursor for the next request and whether the list has ended.
 */
package story.api

import com.google.gson.annotations.SerializedName

data class MetaDto(
    @SerializedName("cursor") val cursor: String,
    @SerializedName("isEnd") val isEnd: Boolean,
)
