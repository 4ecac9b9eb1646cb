/*
 * Request body sending one query string under the key query.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class SocialRequestBodyDto(
    @SerializedName("query") val query : String,
)
