/*
 * Declares only start(), which takes no arguments; reached as AppNavigator.contentStarter.
 */
package app.navigation2

interface ContentStarter {
    fun start()
}
