/*
 * A callback that stores each received Uri as the host fragment's first media Uri.
 */
package app.feed

import android.net.Uri

class FirstMediaUriSetter(private val host: FeedFragment) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        host.firstMediaUri = uri
    }
}
