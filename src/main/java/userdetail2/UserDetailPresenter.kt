/*
 * Loads the current user, maps it to a screen model, and shows the result, a missing-login state
 * or a generic error on the attached view. attachView must run before loadUserPage, because view
 * is lateinit and is read inside the coroutine.
 */
package userdetail2

import app.crashreport.CrashListener
import common.dispatcher.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tw.welvivel.common.exceptions.NotLoginException
import kotlin.coroutines.CoroutineContext

class UserDetailPresenter(
    private val scopeProvider: DispatcherProvider,
    private val currentUserSource: CurrentUserSource,
    private val mapper: UserDetailMapper,
    private val logger: CrashListener,
) : UserDetailPresenterContract, CoroutineScope {

    private lateinit var view: UserDetailView
    /**
     * Parent job of every coroutine launched from this scope.
     */
    private val job = Job()

    override val coroutineContext: CoroutineContext
        get() = scopeProvider.ioDispatcher + job

    override fun loadUserPage() {
        launch(scopeProvider.ioDispatcher) {
            try {
                // The fetch and the mapping both run on the main dispatcher, and the view
                // callbacks after it run on the IO dispatcher.
                val mappedUserDetail = withContext(scopeProvider.mainDispatcher) {
                    mapper.toUserDetailModel(currentUserSource.getCurrentUser())
                }
                view.showUserDetail(mappedUserDetail)
            } catch (e: NotLoginException) {
                logger.onError(e)
                view.showNotLogin()
            } catch (e: Exception) {
                logger.onError(e)
                view.showError()
            }
        }
    }

    override fun attachView(view: UserDetailView) {
        this.view = view
    }
}
