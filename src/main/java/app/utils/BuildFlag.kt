/*
 * Contract for a build-dependent on or off flag that can be reset.
 */
package app.utils

interface BuildFlag {
    val isEnabled : Boolean
    fun reset()
}
