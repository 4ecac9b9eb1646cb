package host

import tw.welvivel.miin.home.app.HomeActivity

/**
 * Posted on the bottom navigation so it runs after layout: stores the height left for the fragment
 * container, the root's height less the bar's (a 2000 px root and a 150 px bar give 1850). The
 * picker sheet shrinks the container from this height while it slides.
 */
class BottomNavigationMeasureRunnable(private val activity: HomeActivity) : Runnable {
    override fun run() {
        activity.fragmentContainerHeight = activity.binding.root.height - activity.binding.bottomNavigation.height
    }
}
