/*
 * Wraps a Context, building its ResourceHelper on first access without locking.
 */
package app.post

import android.content.Context
import app.utils.ResourceHelper

class ContextHolder(val context: Context) {
    val helper by lazy(LazyThreadSafetyMode.NONE) {
        ResourceHelper(
            context
        )
    }
}
