/*
 * Verify-code request body pairing the send token with the entered code.
 */
package verifyphone.data

import com.google.gson.annotations.SerializedName

data class SmsCodeVerifyDto(
    @SerializedName("token")
    private val token: String,
    @SerializedName("code")
    private val code: String
)
