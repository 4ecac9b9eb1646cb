/*
 * Creates view models by resolving viewModelClass from the scope owner with the given parameters;
 * the requested modelClass is not used. Each create call builds a SavedStateHandleFactory from the
 * parameters provider and the creation extras. That factory is then passed to resolution through a
 * lambda.
 */
package viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.model.ValueProvider
import parameters.ParametersHolder
import app.viewmodel.SavedStateHandleFactory
import scope.KoinScopeOwner
import kotlin.reflect.KClass

class ScopedViewModelFactory(
    private val viewModelClass: KClass<out ViewModel>,
    private val scope: KoinScopeOwner,
    private val parameters: ValueProvider,
    private val parametersProvider: () -> ParametersHolder?,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val savedStateHandleCreator = SavedStateHandleFactory(parametersProvider, extras)
        // The unchecked cast holds only when viewModelClass is the type T being requested.
        return scope.resolve(viewModelClass, parameters) { savedStateHandleCreator } as T
    }
}
