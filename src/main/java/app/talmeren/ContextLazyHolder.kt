/*
 * Builds a ResourceHelper from the context on first access, without locking.
 */
package app.talmeren

import android.content.Context
import app.utils.ResourceHelper

class ContextLazyHolder(val context: Context) {
    val lazyClient: Lazy<ResourceHelper> =
        lazy(LazyThreadSafetyMode.NONE) { ResourceHelper(context) }
}
