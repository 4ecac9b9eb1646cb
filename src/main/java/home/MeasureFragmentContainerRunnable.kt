package home

import tw.welvivel.miin.home.app.HomeActivity

/**
 * Posted after the first layout: stores the fragment container's full height, which the picker
 * sheet shrinks the container from while it slides.
 */
class MeasureFragmentContainerRunnable(private val activity: HomeActivity) : Runnable {
    override fun run() {
        activity.fragmentContainerHeight = activity.binding.fragmentContainer.height
    }
}
