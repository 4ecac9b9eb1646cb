package app.navigation2

/**
 * Declares only start(), which takes no arguments and returns nothing.
 */
interface PlaybackStarter {
    fun start()
}
