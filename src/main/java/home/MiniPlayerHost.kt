package home

/**
 * The mini player and the talking-head video above it.
 */
interface MiniPlayerHost {
    /** Binds the talking-head view to the player, now or once the player exists. */
    fun bindMiniPlayer()

    /** Moves the talking head vertically; it animates only while at full size. */
    fun moveTalkingHead(translationY: Float)

    fun showMiniPlayerHint()

    /** Whether swiping the story pager may change the playing story. */
    fun setStoryPlaybackEnabled(enabled: Boolean)
}
