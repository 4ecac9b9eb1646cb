/*
 * Verify-code response whose ok flag sendVerifyCodeResult returns.
 */
package verifyphone.data

import com.google.gson.annotations.SerializedName

data class SmsCodeVerified(
    @SerializedName("ok")
    val ok: Boolean
)
