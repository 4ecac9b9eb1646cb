/*
 * Pairs a context with a ResourceHelper built on first access, with no thread synchronization.
 */
package app.playback

import android.content.Context
import app.utils.ResourceHelper

class LazyRepositoryHolder(val context: Context) {
    val lazyRepository = lazy(LazyThreadSafetyMode.NONE) { ResourceHelper(context) }
}
