/*
 * JSON request body sent by both search endpoints, holding only the query text.
 */
package weldelia.data

import com.google.gson.annotations.SerializedName

data class SocialRequestBodyDto(
    @SerializedName("query") val query: String,
)
