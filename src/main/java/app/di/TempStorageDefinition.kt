/*
 * Creates a TempStorage bound to the Koin scope's Android Application; parameters are ignored.
 */
package app.di

import app.media.TempStorage
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val TempStorageDefinition : (Scope, ParametersHolder) -> TempStorage = {
    p1, _ ->
    TempStorage(context = p1.androidApplication())
}
