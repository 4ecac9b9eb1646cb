/*
 * Screen callbacks that a presenter drives on the user page: home data, item lists, follow and
 * block outcomes, errors, loading, refresh and navigation to login. It also inherits readiness and
 * story-action callbacks.
 */
package app.userpage.presenter

import app.ui.Readiness
import app.ui.listeners.StoryActionListener

interface UserPageView : Readiness, StoryActionListener {

    fun showUserInfo(username: String, title: String)

    fun showTitle(title: String)

    fun showHome(model: UserPageHomeModel)


    fun showItems(items: List<UserPageItem>)

    fun appendItems(items: List<UserPageItem>)


    fun onFollowChanged(name: String)

    fun showError(msg: String)

    fun onUserBlocked()

    fun navigateToLogin()

    fun showLoading()

    fun onUserUnblocked(blockedUserId: Long)

    fun showGoldenCheck(isVisible: Boolean)

    fun showBlockedDialog()

    fun onRefreshDone()

    fun onMoreClick()
}
