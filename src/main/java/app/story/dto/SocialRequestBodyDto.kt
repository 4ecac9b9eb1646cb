/*
 * Request body that Gson serializes as a single query string field.
 */
package app.story.dto

import com.google.gson.annotations.SerializedName as FieldKey

data class SocialRequestBodyDto(

    @FieldKey("query")
    val query: String,
)
