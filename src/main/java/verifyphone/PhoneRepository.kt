/*
 * Declares the suspending calls that request a code and submit a phone.
 */
package verifyphone

interface PhoneRepository {

    suspend fun sendVerifyCode(phoneNumber: String): Boolean

    suspend fun sendPhone(phoneNumber: String, verifyCode: String): Boolean
}
