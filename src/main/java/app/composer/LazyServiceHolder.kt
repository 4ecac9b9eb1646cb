/*
 * Builds one ResourceHelper on the first read of service, without thread synchronization.
 */
package app.composer

import android.content.Context
import app.utils.ResourceHelper

internal class LazyServiceHolder(
    val context: Context
) {
    val service by lazy(LazyThreadSafetyMode.NONE) { ResourceHelper(context) }
}
