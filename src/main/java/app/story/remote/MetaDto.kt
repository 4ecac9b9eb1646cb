/*
 * Paging state from JSON: a cursor string and whether the list has ended.
 */
package app.story.remote

import com.google.gson.annotations.SerializedName

data class MetaDto(
    @field:SerializedName("cursor") val cursor: String,
    @field:SerializedName("isEnd") val isEnd: Boolean,
)
