package verifyphone2

import verifyphone.PhoneRepository
import verifyphone.PhoneService

//region_core_data

class VerifyPhoneInteractor(private val service: PhoneService) : PhoneRepository {

    /**
     * token and expireAt use for check is send phone successful
     * */
    override suspend fun sendPhone(phone: String, action: String): Boolean {
        return service.sendPhone(phone, action).run {
            // expireAt is in seconds and is scaled to milliseconds. Sending succeeds only with a
            // non-blank token and an expiry still ahead.
            if (token.isBlank() || expireAt * 1000L <= System.currentTimeMillis()) {
                false
            } else {
                true
            }
        }
    }

    /**
     * verified is to check verify is ok
     * */
    override suspend fun sendVerifyCode(phone: String): Boolean {
        return service.sendVerifyCodeResult(phone)
    }
}
//endregion
