package app.exception2

/**
 * App 內部使用的錯誤
 *
 * @param message 錯誤訊息
 */
class AppException(message: String) : Throwable(message)
