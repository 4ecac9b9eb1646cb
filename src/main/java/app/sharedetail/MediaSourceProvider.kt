/*
 * Contract for building a SimpleExoPlayer for a URI and for registering a Callback that receives
 * retry requests.
 */
package app.sharedetail

import android.net.Uri
import com.google.android.exoplayer2.SimpleExoPlayer

interface MediaSourceProvider {
    fun setListener(callback: Callback)

    fun createMediaSource(uri: Uri): SimpleExoPlayer
}
