/*
 * Koin definition that constructs a new ActivityMapper without dependencies and ignores its
 * parameters.
 */
package app.di

import app.comment2.ActivityMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val EmptyFactory: Scope.(ParametersHolder) -> ActivityMapper = {
    ActivityMapper()
}
