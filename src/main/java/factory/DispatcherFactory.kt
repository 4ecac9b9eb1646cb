/*
 * Zero-argument factory returning the result of ServiceFactory.create(), typed as Any.
 */
package factory

import imageupload.ServiceFactory

object DispatcherFactory : () -> Any {
    override fun invoke(): Any {
        return ServiceFactory.create()
    }
}
