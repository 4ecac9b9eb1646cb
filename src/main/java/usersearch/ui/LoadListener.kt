/*
 * Single callback fired when the list's loading footer is bound.
 */
package usersearch.ui

interface LoadListener {
    fun onLoadRequested()
}
