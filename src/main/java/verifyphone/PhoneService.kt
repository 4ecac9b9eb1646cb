package verifyphone

import verifyphone.data.SmsCodeDto

/**
 * phoneNumber is nullable here and sendPhone returns SmsCodeDto, unlike PhoneRepository's Boolean.
 */
interface PhoneService {

    /**
     * 上傳電話號碼
     *
     * @param phoneNumber 電話號碼
     * @param verifyCode  簡訊驗證碼
     */
    suspend fun sendPhone(phoneNumber: String, verifyCode: String): SmsCodeDto

    /**
     * 發送簡訊驗證碼
     *
     * @param phoneNumber 電話號碼
     * @return true 成功；false 失敗
     */
    suspend fun sendVerifyCodeResult(phoneNumber: String): Boolean
}
