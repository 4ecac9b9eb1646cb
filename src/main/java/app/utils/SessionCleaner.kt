/*
 * Contract for wiping the state of the signed-in session.
 */
package app.utils

interface SessionCleaner {
    fun clear()
}
