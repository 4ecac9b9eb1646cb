package host

import tw.welvivel.miin.home.app.HomeActivity

/**
 * Posted on the bottom navigation so it runs after layout: stores the bar's measured height.
 */
class BottomNavigationMeasureRunnable(private val activity: HomeActivity) : Runnable {
    override fun run() {
        activity.setBottomNavigationHeight(activity.binding.bottomNavigation.height)
    }
}
