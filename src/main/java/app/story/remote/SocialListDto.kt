/*
 * Gson-mapped social list response: a source count, the social source entries, and cursor metadata
 * for paging.
 */
package app.story.remote

import com.google.gson.annotations.SerializedName

import app.model2.CursorMeta

data class SocialListDto(
    @field:SerializedName("sourceCount") val sourceCount: Int,
    @field:SerializedName("sources") val sources: List<SocialSourceDto>,
    @field:SerializedName("meta") val meta: CursorMeta,
)
