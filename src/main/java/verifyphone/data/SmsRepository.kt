/*
 * Implements PhoneService over SmsApi as two steps. sendPhone requests a code and keeps the
 * returned token, and sendVerifyCodeResult submits a code with that token. Each step throws
 * NotLoginException when there is no auth token, then maps HTTP statuses to specific exceptions
 * before reading the body. The stored token is shared mutable state, so sendPhone must succeed
 * before verification.
 */
package verifyphone.data

import app.utils.AuthTokenProvider
import tw.welvivel.common.exceptions.NotLoginException
import tw.welvivel.common.exceptions.TooManyInvalidCodeRequestException
import tw.welvivel.common.exceptions.TooManyPhoneVerifyRequestException
import tw.welvivel.common.exceptions.VerifyCodeExpiredException
import verifyphone.PhoneService

/**
 * @property phoneDtoFactory creates the [PhoneDto] sent by [sendPhone].
 */
class SmsRepository(
    private val api: SmsApi,
    private val userInfoUtils: AuthTokenProvider,
    private val phoneDtoFactory: PhoneDtoFactory
) : PhoneService {
    private var smsToken = ""

    override suspend fun sendPhone(countryCode: String, number: String): SmsCodeDto {
        val sessionToken = userInfoUtils.getAuthToken() ?: throw NotLoginException()
        val phone = phoneDtoFactory.create(countryCode, number)
        val apiResponse = api.sendSmsCode(sessionToken, phone)
        // raw().code is the HTTP status. Only 429 gets its own exception; other error statuses
        // have a null Retrofit body and reach the generic exception.
        val errorStatus = apiResponse.raw().code
        if (errorStatus == 429) {
            throw TooManyPhoneVerifyRequestException()
        }
        return apiResponse.body()?.also {
            smsToken = it.token
        } ?: throw Exception("Sms body is null")
    }

    override suspend fun sendVerifyCodeResult(code: String): Boolean {
        val sessionToken = userInfoUtils.getAuthToken() ?: throw NotLoginException()
        val api = api.verifySmsCode(
            authToken = sessionToken,
            body = SmsCodeVerifyDto(token = smsToken, code = code)
        )
        val errorStatus = api.raw().code

        if (errorStatus == 403) {
            throw VerifyCodeExpiredException()
        }
        if (errorStatus == 429) {
            throw TooManyInvalidCodeRequestException()
        }
        return api.body()?.ok ?: throw Exception("Sms verify body is null")
    }
}
