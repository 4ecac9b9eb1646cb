/*
 * Supplies the Koin definition for Application by casting the held context, and ignores the scope
 * and parameters.
 */
package app.di2

import android.app.Application
import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ApplicationFactory(private val context: Context): Function2<Scope, ParametersHolder, Application> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Application {
        // The context passed in must be an Application instance, or this cast throws
        // ClassCastException.
        return context as Application
    }
}
