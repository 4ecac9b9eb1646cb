/*
 * Loads a user's detail and reports the outcome to the attached view. attachView must come first,
 * since view is lateinit and is read when a load ends. Each getUserPage call launches a coroutine
 * under this presenter's job. That coroutine fetches and maps the user, then shows the result or
 * reports a not-logged-in or general error.
 */
package userdetail

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import common.dispatcher.DispatcherProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tw.welvivel.common.exceptions.NotLoginException

class UserDetailPresenterImpl(
    private val scopeProvider: DispatcherProvider,
    private val dataSource: UserRemoteDataSource,
    private val mapper: UserDetailMapper
) : UserDetailPresenter, CoroutineScope {

    private lateinit var view: UserDetailView

    private val job: CompletableJob = Job()

    override val coroutineContext: CoroutineContext
        get() = scopeProvider.ioDispatcher + job

    override fun attachView(view: UserDetailView) {
        this.view = view
    }

    override fun getUserPage(userId: Long) {
        launch(scopeProvider.ioDispatcher) {
            try {
                val user = withContext(scopeProvider.mainDispatcher) {
                    mapper.map(dataSource.fetchUser(userId))
                }
                view.showUserDetail(user)
            } catch (e: NotLoginException) {
                view.showNotLogin()
            } catch (e: Exception) {
                view.showError()
            }
        }
    }
}
