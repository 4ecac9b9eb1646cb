package picker

import tw.welvivel.miin.home.app.HomeActivity

/**
 * Runs once a new image list is shown in the picker: scrolls the grid back to the first image.
 */
class ImageListCommitCallback(private val activity: HomeActivity) : Runnable {
    override fun run() {
        activity.binding.rvImage.scrollToPosition(0)
    }
}
