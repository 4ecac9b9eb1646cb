/*
 * Koin definition that builds a NerPageMapper from three dependencies resolved by type from the
 * scope.
 */
package app.di

import app.ner.viewmodel.NerPageMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val CommentModuleFactory: Scope.(ParametersHolder) -> NerPageMapper = {
    NerPageMapper(get(), get(), get())
}
