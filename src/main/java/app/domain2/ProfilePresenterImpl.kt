/*
 * Presents a user's profile: with a network connection it launches a coroutine that fetches and
 * maps the profile and pushes the result into the attached view; without one it shows a no-network
 * error. Its collaborators, view and paginating flag are public, and PaginationCoroutine reads
 * them to append further pages.
 */
package app.domain2

import app.crashreport.CrashListener
import app.model2.Offset
import app.utils.NetworkStatus
import app.utils.ResourceHelper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import common.dispatcher.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import screen.ScreenInfo
import tw.welvivel.miin.R
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext

class ProfilePresenterImpl(
    val repository: ProfileRepository,
    val mapper: ProfileMapper,
    val dispatchers: DispatcherProvider,
    val stringProvider: ResourceHelper,
    val networkMonitor: NetworkStatus,
    val logger: CrashListener
    ) :ProfilePresenter,CoroutineScope {

    /**
     * Every view call is null-safe, so results arriving while this is null are dropped.
     */
    var view: ProfileView? = null
    // Set while a page request is running; cleared once it has finished
    val paginating = AtomicBoolean(false)
    private val job: CompletableJob = Job()

    /**
     * Adding the single job makes every coroutine launched here its child, so cancelling it
     * cancels them all.
     */
    override val coroutineContext: CoroutineContext
        get() = this.dispatchers.ioDispatcher + job
    /**
     * Taken from repository.userInfo when it is an Offset.Cursor2; any other offset gives an empty
     * string.
     */
    val username:String
    get() = (repository.userInfo as? Offset.Cursor2)?.value ?: ""
    override fun loadProfile(screenInfo: ScreenInfo,refresh: Boolean, loadingMore: Boolean) {
        if (networkMonitor.isConnected()) {
            launch(dispatchers.ioDispatcher) {
                if (refresh) {
                    view?.showRefreshing()
                }
                if(loadingMore){
                    view?.showLoadingMore()
                }
                try {
                    // Fetch and mapping run on the main dispatcher; the surrounding view calls run
                    // on the IO dispatcher.
                    val model = withContext(dispatchers.mainDispatcher) {
                        mapper.map(repository.fetchProfile(),screenInfo)
                    }
                    // The loader is hidden before the result is inspected, whatever case it turns
                    // out to be.
                    view?.hideLoading()

                    view?.apply {
                        when (model) {
                            is Resource.Loading ->showLoading()
                            is Resource.Empty -> {}
                            is Resource.Failure-> showError(stringProvider.getStringById(R.string.error_unknown))
                            is Resource.Success ->{
                                setNickname(model.data.username)
                                showProfileHeader(model.data)
                                setItems(model.data.items)
                                setUsernameAndShareLink(model.data.username, model.data.shareLink)
                                setBadge(model.data.badge)
                            }
                        }

                    }
                } catch (e: Exception) {
                    // Cancellation propagates instead of being logged.
                    if (e is CancellationException) throw e
                    // Any other exception from the fetch or mapping hides the loader, shows a
                    // generic error and is passed to the logger.
                    view?.hideLoading()
                    view?.showError(stringProvider.getStringById(R.string.error_unknown))
                    logger.onError(e)
                }
            }
        }else {
            // Without a connection no coroutine starts, and neither the refreshing nor the
            // loading-more indicator is shown.
            view?.showError(stringProvider.getStringById(R.string.error_no_network))
        }
    }

}
