/*
 * Creates a new UserInfoRepository with no dependencies; scope and parameters are ignored.
 */
package app.di

import app.userinfo.UserInfoRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val UserInfoRepositoryDefinition : (Scope, ParametersHolder) -> UserInfoRepository = {
    _, _ ->
    UserInfoRepository()
}
