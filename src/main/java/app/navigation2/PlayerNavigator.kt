package app.navigation2

interface PlayerNavigator {
    /**
     * animate defaults to false. LongFlagNavigator.selectItem has no such default.
     */
    fun setBottomNavigationVisible(visible: Boolean, animate: Boolean = false)
    fun navigateToPage(page: HomeTab, clearBackStack: Boolean, params: Map<String, String>?)
    fun setBottomNavigationHeight(height: Int)
    fun setFragmentContainerFullScreen(fullScreen: Boolean)
    fun setStoryPlaybackEnabled(enabled: Boolean)
}
