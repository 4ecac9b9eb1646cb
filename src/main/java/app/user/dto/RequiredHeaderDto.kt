/*
 * One header name and value that the upload PUT must carry.
 */
package app.user.dto

import com.google.gson.annotations.SerializedName

data class RequiredHeaderDto(
    @SerializedName("key")
    val key: String,
    @SerializedName("value")
    val value: String
)
