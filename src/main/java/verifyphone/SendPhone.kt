/*
 * Submits the given phone number and code. On success it stores a deadline sixty seconds ahead
 * under the same key that resendPhone uses and shows the limit-reached state; otherwise it reports
 * an error through the view.
 */
package verifyphone

import app.utils.PreferenceStore
import kotlinx.coroutines.withContext
import tw.welvivel.common.exceptions.NotLoginException
import tw.welvivel.common.exceptions.TooManyPhoneVerifyRequestException

suspend fun Presenter.sendPhone(phoneNumber: String, verifyCode: String) {
    try {
        val isSuccess = withContext(scopeProvider.mainDispatcher) {
            repository.sendPhone(phoneNumber, verifyCode)
        }

        if (isSuccess) {
            /*
               電話號碼重發送 : 注意這邊要與上次發送電話號碼間隔60秒
             */
            PreferenceStore.instance.putLong(
                null,
                "KEY_SEND_PHONE_LIMIT",
                System.currentTimeMillis() + 60 * 1000
            )

            view?.showPhoneLimitReached()
        } else {
            view?.showError()
        }
    } catch (e: NotLoginException) {
        view?.showNotLoggedIn()
    } catch (e: TooManyPhoneVerifyRequestException) {

        // This differs from showPhoneLimitReached: it runs when the repository throws the
        // too-many-phone-requests exception.
        view?.showPhoneLimitError()
    } catch (e: Exception) {
        view?.showError()
    }
}
