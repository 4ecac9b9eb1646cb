/*
 * Koin definition that builds a ProfileEditorViewModel, resolving its session, user service and
 * profile mapper from the scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import profile.ProfileEditorViewModel

val CtViewModelFactory: Scope.(ParametersHolder) -> ProfileEditorViewModel = {
    ProfileEditorViewModel(session = get(), userService = get(), profileMapper = get())
}
