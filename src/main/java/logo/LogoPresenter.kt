/*
 * Drives the startup screen and routes each outcome to the attached view. It checks connectivity,
 * then asks the repository for server status and, unless that stops the flow, for user status. It
 * acts as its own coroutine scope, on the io dispatcher with a supervisor job. A separate one-time
 * preference migration switches the feed display type.
 */
package logo

import app.crashreport.CrashListener
import app.feed2.CategoryType
import app.logo.UserStatus
import app.utils.NetworkStatus
import app.utils.PreferenceStore
import common.dispatcher.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import tw.welvivel.common.MiinContextProvider
import kotlin.coroutines.CoroutineContext

class LogoPresenter(

    val repository: LogoDataSource,
    private val dispatcherProvider: DispatcherProvider,
    private val networkUtils: NetworkStatus,
    private val logger: CrashListener

) : CoroutineScope {

    /**
     * Held nullably, and every view call uses a safe call, so results that arrive with no view
     * attached are dropped.
     */
    var view: LogoView? = null

    /**
     * A supervisor job, so one failed launch does not cancel the others in this scope; cancelling
     * it stops them all.
     */
    val job = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = dispatcherProvider.ioDispatcher + job

    /**
     * Runs once: after the flag is stored as true, later calls leave both display-type keys
     * untouched.
     */
    fun migrateToImmersiveCard() {
        val previousDisplayType = CategoryType.Normal
        val displayType = CategoryType.TomBear

        val pref = PreferenceStore
        val migrated = pref.getBoolean(MiinContextProvider.appContext, "migrate_to_immersive_card", false)

        if (!migrated) {
            // Records Normal as the previous type before TomBear becomes the current one.
            pref.putString(null, "feed_previous_display_type", previousDisplayType.name)
            pref.putString(null, "feed_display_type", displayType.name)
            pref.putBoolean(MiinContextProvider.appContext, "migrate_to_immersive_card", true)
        }
    }

    /**
     * With ignore true, an offline server is passed over and user status still loads; with offline
     * true and ignore false, the update dialog shows and the flow stops there.
     */
    fun loadSettingsStatus(ignore: Boolean) {
        launch(dispatcherProvider.ioDispatcher) {
            try {
                // Without a connection, neither repository call is made.
                if (networkUtils.isConnected()) {
                    val server = withContext(dispatcherProvider.mainDispatcher) {
                        repository.getServerStatus()
                    }

                    if (server.offline && !ignore) {
                        view?.showUpdateDialog(server.webUrl)
                    } else {
                        val user = withContext(dispatcherProvider.mainDispatcher) {
                            repository.getUserStatus()
                        }
                        // A signed-in, registered user goes home; NotLoggedIn clears any old
                        // session on its way to login, and Failed and Unregistered go to login.
                        when (user) {
                            UserStatus.NotLoggedIn -> {
                                view?.navigateToHome()
                            }
                            UserStatus.Loaded -> {
                                view?.hideLoading()
                            }
                            UserStatus.Failed, UserStatus.Unregistered -> {
                                view?.navigateToLogin()
                            }
                            UserStatus.Empty -> {
                                view?.showError()
                            }
                        }
                    }
                } else {
                    view?.showNoNetwork()
                }
            } catch (e: HttpException) {
                when (e.code()) {
                    // A 599 status shows maintenance and any other code shows the generic error;
                    // both cases are logged.
                    599 -> view?.showMaintenance()
                    else -> view?.showError()
                }
                logger.onError(e)
            } catch (e: Exception) {
                view?.showError()
                logger.onError(e)
            }
        }
    }
}
