package tw.welvivel.common.exceptions

/**
 * 短期內重複請求驗證碼
 */
class TooManyPhoneVerifyRequestException : RuntimeException()
