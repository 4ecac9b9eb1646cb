/*
 * Builds an AddFriendViewModel for Koin, taking its UserV4Repository and DomainMapper from the
 * resolving scope; the call's parameters are ignored.
 */
package app.di

import addfriend2.AddFriendViewModel
import addfriend2.DomainMapper
import app.userrepo.UserV4Repository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AddFriendViewModelDefinition : (Scope, ParametersHolder) -> AddFriendViewModel {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): AddFriendViewModel {
        return AddFriendViewModel(repository = p1.get<UserV4Repository>(), p1.get<DomainMapper>())
    }
}
