/*
 * Zero-argument factory returning a new BuildFlagImpl on each call, typed as Any.
 */
package factory

import app.utils.BuildFlagImpl

object CacheFactory : () -> Any {
    override fun invoke(): Any {
        return BuildFlagImpl()
    }
}
