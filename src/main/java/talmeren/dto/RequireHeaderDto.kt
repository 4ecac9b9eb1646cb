package talmeren.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * One key/value pair that the mapper copies unchanged into RequiredHeadersDomain.
 */
data class RequireHeaderDto(
    @b_2("key") val key: String,
    @b_2("value") val value: String,
)
