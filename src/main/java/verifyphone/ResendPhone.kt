/*
 * Resubmits the phone number and code stored on the presenter, records a send deadline on success
 * and passes the boolean result to the callback. The callback is skipped when an exception is
 * caught.
 */
package verifyphone

import app.utils.PreferenceStore
import kotlinx.coroutines.withContext
import tw.welvivel.common.exceptions.NotLoginException
import tw.welvivel.common.exceptions.TooManyPhoneVerifyRequestException

suspend fun Presenter.resendPhone(onResult: (Boolean) -> Unit) {
    try {
        val isSuccess = withContext(scopeProvider.mainDispatcher) {
            repository.sendPhone(phoneNumber, verifyCode)
        }

        // The stored value is an absolute time in milliseconds: a current time of 1,000,000 gives
        // 1,060,000.
        if (isSuccess) {
            /*
               電話號碼重發送 : 注意這邊要與上次發送電話號碼間隔60秒
             */
            PreferenceStore.instance.putLong(null, "KEY_SEND_PHONE_LIMIT",  System.currentTimeMillis() + 60 * 1000)
        } else {
            view?.showError()
        }

        onResult.invoke(isSuccess)
    } catch (e: NotLoginException) {
        view?.showNotLoggedIn()
    } catch (e: TooManyPhoneVerifyRequestException) {

        view?.showPhoneLimitError()
    } catch (e: Exception) {
        view?.showError()
    }
}
