/*
 * Body for searchHashtags and searchMentions, holding one query string.
 */
package app.comment4

import com.google.gson.annotations.SerializedName

data class SearchDto(
    @SerializedName("query")
    val query: String
)
