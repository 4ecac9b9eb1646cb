/*
 * Request body with a phone's country code and number, serialized by Gson.
 */
package verifyphone.data

import com.google.gson.annotations.SerializedName

data class PhoneDto(
    @SerializedName("countryCode")
    private val countryCode: String,
    @SerializedName("number")
    private val number: String
)
