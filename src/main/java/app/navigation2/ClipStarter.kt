/*
 * Declares only a start() call with no arguments and no result.
 */
package app.navigation2

interface ClipStarter {
    fun start()
}
