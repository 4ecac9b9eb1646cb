package home

import android.view.MenuItem
import app.navigation2.HomeTab
import com.google.android.material.navigation.NavigationBarView
import tw.welvivel.miin.R
import tw.welvivel.miin.home.app.HomeActivity
import tw.welvivel.miin.home.app.MainHomeFragment

/**
 * Tapping the tab that is already selected: the tab pops back to its first page, or, already there,
 * runs its own action (scroll to top, retry).
 */
class NavigationItemReselectedListener(private val activity: HomeActivity) : NavigationBarView.OnItemReselectedListener {
    override fun onNavigationItemReselected(item: MenuItem) {
        val tab = when (item.itemId) {
            R.id.navigationFeed -> HomeTab.FEED
            R.id.navigationSearch -> HomeTab.SEARCH
            R.id.navigationProfile -> HomeTab.PROFILE
            R.id.navigationNotification -> HomeTab.NOTIFICATION
            else -> return
        }
        (activity.supportFragmentManager.findFragmentByTag(activity.fragmentTag(tab)) as? MainHomeFragment)
            ?.navigateToPage(tab)
    }
}
