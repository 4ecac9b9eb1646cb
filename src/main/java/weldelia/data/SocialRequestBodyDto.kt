package weldelia.data

import gson.SerializedName

/**
 * Both hashtag and mention search send this same body shape.
 */
data class SocialRequestBodyDto(
    @SerializedName("query") val query: String,
)
