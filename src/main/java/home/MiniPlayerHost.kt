package home

/**
 * The mini player and the story pager above it.
 */
interface MiniPlayerHost {
    /** Whether swiping the story pager may change the playing story. */
    fun setStoryPlaybackEnabled(enabled: Boolean)
}
