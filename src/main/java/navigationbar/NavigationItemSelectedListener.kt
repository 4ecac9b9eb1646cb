package navigationbar

import android.view.MenuItem
import com.google.android.material.navigation.NavigationBarView
import tw.welvivel.miin.R
import tw.welvivel.miin.home.app.HomeActivity

/**
 * Bottom navigation taps. The four tabs go through the presenter, which shows the page. Posting is
 * not a tab: it opens the story composer and the selection stays where it was.
 */
class NavigationItemSelectedListener(private val activity: HomeActivity) : NavigationBarView.OnItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.navigationFeed -> activity.presenter.showFeed()
            R.id.navigationSearch -> activity.presenter.showSearch()
            R.id.navigationProfile -> activity.presenter.showProfile()
            R.id.navigationNotification -> activity.presenter.showNotification()
            R.id.navigationPosting -> {
                activity.searchNavigator.search(activity.supportFragmentManager)
                return false
            }
            else -> return false
        }
        return true
    }
}
