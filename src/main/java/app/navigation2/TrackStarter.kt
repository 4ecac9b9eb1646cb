/*
 * Declares only start(), with no arguments and no result, like the other three starter interfaces.
 */
package app.navigation2

interface TrackStarter {
    fun start()
}
