/*
 * Drives a user profile screen by running repository calls in coroutines and pushing the results
 * to an optional attached view. Each public method launches on the presenter's own scope, which is
 * the IO dispatcher plus one shared Job. It does the repository and mapper work inside withContext
 * on the main dispatcher, then calls view methods; failures go to the crash listener and are shown
 * as a generic error. The view, followState and the paginating flag are mutable state shared by
 * these coroutines. switchFollow reads followState, which loadProfile sets from a successful
 * result.
 */
package app.userpage.presenter

import app.crashreport.CrashListener
import app.model2.BadgeType
import app.model2.FollowRelation
import app.model2.Offset
import app.utils.NetworkStatus
import app.utils.ResourceHelper
import common.dispatcher.DispatcherProvider
import kotlin.coroutines.CoroutineContext
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import screen.ScreenInfo
import tw.welvivel.common.exceptions.NotLoginException
import tw.welvivel.miin.R

class UserPagePresenter internal constructor(
    internal val repository: UserDataSource,
    private val mapper: UserPageMapper,
    private val dispatcherProvider: DispatcherProvider,
    internal val resourceProvider: ResourceHelper,
    internal val networkMonitor: NetworkStatus,
    private val logger: CrashListener
) : CoroutineScope {

    /**
     * Every use goes through a safe call, so results arriving while no view is attached are
     * dropped.
     */
    var view: UserPageView? = null
    /**
     * Parent of every coroutine launched here; cancelling it cancels all of them.
     */
    private val job = Job()
    override val coroutineContext: CoroutineContext
        get() = dispatcherProvider.ioDispatcher + job
    /**
     * onPaginating clears this in its finally block, so it returns to false on success and on
     * failure alike.
     */
    internal val paginating = AtomicBoolean(false)
    var followState: FollowRelation = FollowRelation.None

    /**
     * Falls back to an empty string whenever the stored setting is not an Offset.Cursor2.
     */
    val currentUserId: String
        get() = (repository.getSetting() as? Offset.Cursor2)?.value ?: ""

    fun loadProfile(userId: Long, screenInfo: ScreenInfo, isRefresh: Boolean) {
        // Checked before launching, so no coroutine starts while offline and only the no-network
        // error is shown.
        if (!networkMonitor.isConnected()) {
            view?.showError(resourceProvider.getStringById(R.string.error_no_network))
            return
        }
        launch(dispatcherProvider.ioDispatcher) {
            if (isRefresh) view?.showLoading()
            try {
                // A mapped Error result sends the user to login, and a Loading result is treated
                // as an unknown error.
                val state: Result<UserPageHomeModel> = withContext(dispatcherProvider.mainDispatcher) {
                    mapper.mapToState(repository.fetchUser(userId), screenInfo)
                }
                // Called before the outcome is examined, and again in the catch block, so
                // refreshing ends on every path.
                view?.onRefreshDone()
                // Nothing is applied, not even the follow state, while no view is attached
                if (view != null) {
                    when (state) {
                        is Result.Error -> {
                            view?.navigateToLogin()
                        }
                        is Result.Loading -> {
                            view?.showError(resourceProvider.getStringById(R.string.error_unknown))
                        }
                        is Result.Success -> {
                            followState = state.data.relation
                            // A Blocking relation shows only the dialog; none of the profile
                            // content is rendered.
                            if (followState == FollowRelation.Blocking) {
                                view?.showBlockedDialog()
                            } else {
                                view?.showTitle(state.data.username)
                                view?.showHome(state.data)
                                view?.showItems(state.data.items)
                                view?.showUserInfo(state.data.username, state.data.shareLink)
                                // True only for the Golden badge; any other badge hides the check.
                                view?.showGoldenCheck(state.data.badge == BadgeType.Golden)
                            }
                        }
                        else -> {}
                    }
                }
            } catch (exception: Exception) {
                view?.onRefreshDone()
                view?.showError(resourceProvider.getStringById(R.string.error_unknown))
                logger.onError(exception)
            }
        }
    }

    fun blockUser(userId: Long) {
        launch {
            try {
                // A true result confirms the block, and false is reported as a generic error.
                val isBlocked = withContext(dispatcherProvider.mainDispatcher) {
                    repository.isBlocked(userId)
                }
                if (isBlocked) {
                    view?.onUserBlocked()
                } else {
                    view?.showError(resourceProvider.getStringById(R.string.error_unknown))
                }
            } catch (exception: NotLoginException) {
                // NotLoginException is caught before the general Exception, so it leads to login
                // rather than an error message.
                logger.onError(exception)
                view?.navigateToLogin()
            } catch (exception: Exception) {
                logger.onError(exception)
                view?.showError(resourceProvider.getStringById(R.string.error_unknown))
            }
        }
    }

    fun unblockUser(userId: Long) {
        launch {
            try {
                // The boolean from isFollowing is taken as the success flag for unblocking.
                val isUnblocked = withContext(dispatcherProvider.mainDispatcher) {
                    repository.isFollowing(userId)
                }
                if (isUnblocked) {
                    view?.onUserUnblocked(userId)
                } else {
                    view?.showError(resourceProvider.getStringById(R.string.error_unknown))
                }
            } catch (exception: NotLoginException) {
                logger.onError(exception)
                view?.navigateToLogin()
            } catch (exception: Exception) {
                logger.onError(exception)
                view?.showError(resourceProvider.getStringById(R.string.error_unknown))
            }
        }
    }

    fun onPaginating(userId: Long, screenInfo: ScreenInfo) {
        launch {
            try {
                val state = withContext(dispatcherProvider.mainDispatcher) {
                    mapper.mapToState(repository.fetchUserPage(userId), screenInfo)
                }
                when (state) {
                    is Result.Error -> {
                        view?.navigateToLogin()
                    }
                    is Result.Loading -> {
                        view?.showError(resourceProvider.getStringById(R.string.error_unknown))
                    }
                    is Result.Success -> {
                        // Items are appended to the existing list rather than replacing it.
                        view?.appendItems(state.data.items)
                    }
                    else -> {}
                }
            } catch (exception: Exception) {
                // On failure the view still receives an appendItems call, with an empty list.
                view?.appendItems(emptyList())
                view?.showError(resourceProvider.getStringById(R.string.error_unknown))
                logger.onError(exception)
            } finally {
                paginating.set(false)
            }
        }
    }

    fun switchFollow(userId: Long) {
        launch {
            try {
                // The call is chosen by the current followState. For example, None uses
                // getNickname, while any other relation uses getAvatarUrl. The result goes through
                // mapper.parseTab, becomes the new followState, and its enum name is passed to the
                // view.
                followState = withContext(dispatcherProvider.mainDispatcher) {
                    if (followState != FollowRelation.None) {
                        repository.getAvatarUrl(userId)
                    } else {
                        repository.getNickname(userId)
                    }.let { mapper.parseTab(it) }
                }
                view?.onFollowChanged(followState.name)
            } catch (exception: NotLoginException) {
                logger.onError(exception)
                view?.navigateToLogin()
            } catch (exception: Exception) {
                logger.onError(exception)
                view?.showError(resourceProvider.getStringById(R.string.error_unknown))
            }
        }
    }
}
