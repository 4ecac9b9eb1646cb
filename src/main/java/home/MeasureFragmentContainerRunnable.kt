package home

import tw.welvivel.miin.home.app.HomeActivity

/**
 * Posted from onCreate: stores the fragment container's measured height, which the picker sheet
 * shrinks the container from while it slides. Before the first layout this reads 0; the bottom
 * navigation's own measure runnable sets the height again once the bar is laid out.
 */
class MeasureFragmentContainerRunnable(private val activity: HomeActivity) : Runnable {
    override fun run() {
        activity.fragmentContainerHeight = activity.binding.fragmentContainer.height
    }
}
