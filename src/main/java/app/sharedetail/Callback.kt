/*
 * Single-method listener for retry requests, registered through MediaSourceProvider.setListener.
 */
package app.sharedetail

interface Callback {
    fun onRetry()
}
