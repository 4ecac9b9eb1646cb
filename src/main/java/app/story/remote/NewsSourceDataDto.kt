/*
 * Gson-mapped details of one news source entry, with its creation time, title, link and source
 * name.
 */
package app.story.remote

import com.google.gson.annotations.SerializedName

/**
 * sourceLogo is the only nullable field here, so code reading it must handle a missing logo list.
 */
data class NewsSourceDataDto(
    @field:SerializedName("createAt") val createAt: Long,
    @field:SerializedName("title") val title: String,
    @field:SerializedName("url") val url: String,
    @field:SerializedName("sourceName") val sourceName: String,
    @field:SerializedName("sourceLogo") val sourceLogo: List<ImageFormatDto>?,
)
