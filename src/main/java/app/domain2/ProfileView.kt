/*
 * Screen contract the presenters drive: loading and refreshing indicators, errors, header, badge
 * and the list, which setItems replaces on a profile load and appendItems extends after each page.
 */
package app.domain2

import app.model2.BadgeType
import app.ui.Readiness
import app.ui.listeners.StoryActionListener

interface ProfileView: Readiness,StoryActionListener {
    fun showLoadingMore()

    fun setNickname(nickname: String)

    fun setUsernameAndShareLink(username: String, shareLink: String)

    fun showLoading()

    fun showError(error: String)
    fun showRefreshing()
    fun setBadge(badge: BadgeType)
    fun hideLoading()

    fun showProfileHeader(profile: ProfileHomeModel)

    fun appendItems(items: List<ProfileListItem>)

    fun setItems(items: List<ProfileListItem>)
}
