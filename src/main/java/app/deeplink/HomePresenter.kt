/*
 * Turns incoming deep link URIs into parsed results for an attached view, holds one pending action
 * and parameter pair for a delayed callback, and forwards tab changes to the view. Work runs in
 * the presenter's own scope on the IO dispatcher, with repository and parser calls switched to the
 * main dispatcher. Every view call is skipped while no view is attached.
 */
package app.deeplink

import android.net.Uri
import app.crashreport.CrashListener
import app.navigation2.HomeTab
import app.utils.NetworkStatus
import app.utils.ResourceHelper
import appconfig.AppConfig
import common.dispatcher.DispatcherProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomePresenter(
    val dispatchers: DispatcherProvider,
    val resources: ResourceHelper,
    val networkUtils: NetworkStatus,
    val repository: DeepLinkStore,
    val logger: CrashListener,
    val resultMapper: DeepLinkParser
) : DeepLinkListener, CoroutineScope {
    /**
     * Built on each access; the SupervisorJob keeps one failed launch from cancelling the others,
     * while cancelling job stops them all.
     */
    override val coroutineContext: CoroutineContext
        get() = dispatchers.ioDispatcher + job
    val appConfig = AppConfig
    val job = SupervisorJob()
    var view: DeepLinkHost? = null
    fun onTabChanged(tab: HomeTab?) {
        // A null tab or FEED takes the feed branch, which hides the FEED progress; any other tab
        // gets showLoading. The four calls after the branch run for every tab, null included.
        if (tab != null && tab != HomeTab.FEED) {
            view?.showLoading(tab)
        } else {
            showFeed()
        }
        view?.showError(tab)
        view?.showProgress(tab)
        view?.showDialog(tab)
    }
    // Kept until getDynamicLinkDate hands it to its callback.
    fun storeDeepLink(action: String, params: Map<String, String>) {
        // Locks the same monitor as getDynamicLinkDate, so both values are written and read as one
        // pair.
        synchronized(appConfig) {
            appConfig.currentLanguage = action
            appConfig.translations = params
        }
    }
    override fun regDevice(token: String) {
        // Any exception from isValidLink is reported to the logger and not rethrown.
        launch(dispatchers.mainDispatcher) {
            try {
                repository.isValidLink(token)
            } catch (e: Exception) {
                logger.onError(e)
            }
        }
    }
    fun getDeepLinkAction(uri: Uri?) {
        launch(dispatchers.ioDispatcher) {
            // A null uri or path is printed and logged; the view gets no call.
            try {
                if (uri != null) {
                    val path = uri.path ?: throw Exception("path is null")
                    // Each query name maps to its value, or to an empty string where
                    // getQueryParameter returns null.
                    val params = uri.queryParameterNames
                        .associateWith { uri.getQueryParameter(it) ?: "" }
                    // Resolving and parsing run on the main dispatcher; onDeepLink is then called
                    // on the IO dispatcher this coroutine was launched on.
                    val deepLink = withContext(dispatchers.mainDispatcher) {
                        val action =
                            repository.resolveLink(path, params)
                        resultMapper.parse(action)
                    }
                    view?.onDeepLink(deepLink)
                } else {
                    throw Exception("uri data is null")
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
                logger.onError(e)
            }
        }
    }
    fun getDynamicLinkDate(callback: (String, Map<String, String>) -> Unit) {
        launch(dispatchers.ioDispatcher) {
            withContext(dispatchers.mainDispatcher) {
                // A pair stored within these 250 ms is still picked up; one stored later is not
                // delivered by this call.
                delay(250)
            }
            // Fires only when both values are set and clears them, so each pair is delivered
            // once.
            val pending = synchronized(appConfig) {
                val action = appConfig.currentLanguage
                val params = appConfig.translations
                if (action != null && params != null) {
                    appConfig.currentLanguage = null
                    appConfig.translations = null
                    action to params
                } else {
                    null
                }
            }
            pending?.let { callback.invoke(it.first, it.second) }
        }
    }
    /**
     * Each show method hides the progress for its own tab only.
     */
    fun showFeed() {
        view?.hideProgress(HomeTab.FEED)
    }
    fun showNotification() {
        view?.hideProgress(HomeTab.NOTIFICATION)
    }
    fun showProfile() {
        view?.hideProgress(HomeTab.PROFILE)
    }
    fun showSearch() {
        view?.hideProgress(HomeTab.SEARCH)
    }
}
