/*
 * Receives one Boolean, changed, on dismissal; DialogNavigator.addDialog accepts it as cb.
 */
package app.navigation2

interface DismissCallback {
    fun onDismissed(changed: Boolean)
}
