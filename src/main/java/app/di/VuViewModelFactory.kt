/*
 * Koin definition that builds a SearchUserViewModel from a use case and a mapper resolved by type
 * from the scope.
 */
package app.di

import app.usersearch.base.SearchUserViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val VuViewModelFactory: Scope.(ParametersHolder) -> SearchUserViewModel = {
    SearchUserViewModel(useCase = get(), mapper = get())
}
