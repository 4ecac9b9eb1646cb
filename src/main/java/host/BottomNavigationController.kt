package host

/**
 * The home screen's bottom navigation and the fragment container above it.
 */
interface BottomNavigationController {
    /** Shows or hides the bar, sliding it when animate is true; repeated values are ignored. */
    fun setBottomNavigationVisible(visible: Boolean, animate: Boolean)

    fun setBottomNavigationHeight(height: Int)

    fun getBottomNavigationHeight(): Int

    /** fullScreen lets the container reach the bottom; otherwise it stops above the mini player. */
    fun setFragmentContainerFullScreen(fullScreen: Boolean)
}
