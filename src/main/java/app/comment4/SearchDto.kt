package app.comment4

import com.google.gson.annotations.SerializedName as b_2

/**
 * Shared body for hashtag and mention search; limit and cursor stay in the query.
 */
data class SearchDto(
    @b_2("query")
    val query: String
)
