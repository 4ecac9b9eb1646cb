/*
 * Send-code response: the token needed for verification and its expiry value.
 */
package verifyphone.data

import com.google.gson.annotations.SerializedName

data class SmsCodeDto(
    @SerializedName("token")
    val token: String,
    @SerializedName("expireAt")
    val expireAt: Long
)
