/*
 * Gson-mapped news list response: a source count, the source entries, and cursor metadata for
 * paging.
 */
package app.story.remote

import com.google.gson.annotations.SerializedName

import app.model2.CursorMeta

data class NewsListDto(
    @field:SerializedName("sourceCount") val sourceCount: Int,
    @field:SerializedName("sources") val sources: List<NewsSourceDto>,
    @field:SerializedName("meta") val meta: CursorMeta,
)
