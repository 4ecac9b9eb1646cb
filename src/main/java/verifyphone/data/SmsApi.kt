/*
 * Retrofit calls for SMS verification: send a code to a phone, then verify it against the returned
 * token. Both calls carry the Authorization header.
 */
package verifyphone.data

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface SmsApi {
    @POST("mobile/v4/user/setting/smsCode:send")
    suspend fun sendSmsCode(
        @Header(
            value = "Authorization"
        ) authToken: String?,
        @Body body: PhoneDto
    ): Response<SmsCodeDto>

    @POST("mobile/v4/user/setting/smsCode:verify")
    suspend fun verifySmsCode(
        @Header(
            value = "Authorization"
        ) authToken: String?,
        @Body body: SmsCodeVerifyDto
    ): Response<SmsCodeVerified>
}
