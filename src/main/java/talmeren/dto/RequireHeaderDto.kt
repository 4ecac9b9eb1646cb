/*
 * One key/value header pair that the server says the upload request must carry.
 */
package talmeren.dto

import com.google.gson.annotations.SerializedName

data class RequireHeaderDto(
    @SerializedName("key") val key: String,
    @SerializedName("value") val value: String,
)
