/*
 * Drives phone verification by running repository calls in coroutines and reporting each outcome
 * to the optional view. The phoneNumber and verifyCode fields are state that resendPhone reads,
 * while the other entry points take their values as arguments.
 */
package verifyphone

import common.dispatcher.DispatcherProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tw.welvivel.common.exceptions.NotLoginException
import tw.welvivel.common.exceptions.TooManyInvalidCodeRequestException

class Presenter(
    val repository: PhoneRepository,
    val scopeProvider: DispatcherProvider
) : CoroutineScope {

    var view: PhoneView? = null
    /**
     * A SupervisorJob keeps one failed launch from cancelling the other coroutines started from
     * this scope.
     */
    private val job: Job = SupervisorJob()

    var phoneNumber: String = ""
    var verifyCode: String = ""

    fun sendVerifyCode(phoneNumber: String) {
        // A true result shows sent and false shows failed; exceptions map by type, and any other
        // Exception is shown as a generic error.
        launch(scopeProvider.ioDispatcher) {
            try {
                val isSuccess = withContext(scopeProvider.mainDispatcher) {
                    repository.sendVerifyCode(phoneNumber)
                }

                if (isSuccess) {
                    view?.showVerifyCodeSent()
                } else {
                    view?.showVerifyCodeFailed()
                }
            } catch (e: NotLoginException) {

                view?.showNotLoggedIn()
            } catch (e: TooManyInvalidCodeRequestException) {

                view?.showVerifyCodeLimitReached()
            } catch (e: Exception) {

                view?.showError()
            }
        }
    }

    override val coroutineContext: CoroutineContext
        get() = scopeProvider.ioDispatcher + job
}
