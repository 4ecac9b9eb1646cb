package app.navigation2

interface PlayerNavigator {
    /**
     * isSimple defaults to false. LongFlagNavigator.selectItem has no such default.
     */
    fun setPlayback(isPlaying: Boolean, isSimple: Boolean = false)
    fun play(itemId: HomeTab, autoplay: Boolean, contextInfo: Map<String, String>? = null)
    fun seek(itemId: Int)
    fun setRepeat(isRepeat: Boolean)
    fun setShuffle(isShuffle: Boolean)
    fun setBottomBarVisible(visible: Boolean)
}
