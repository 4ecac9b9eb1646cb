/*
 * Gets or creates a ViewModel in the given store through a ViewModelProvider backed by
 * ScopedViewModelFactory. With a value provider, instances are stored under a key per provided
 * value; otherwise the provider's default class key is used.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.model.ValueProvider
import hn.KoinScopeOwner
import kotlin.reflect.KClass
import viewmodel2.ScopedViewModelFactory

object ViewModelFactory {
    fun <T : ViewModel> createViewModel(
        viewModelClass: KClass<T>,
        viewModelStore: ViewModelStore,
        extra: CreationExtras,
        valueProvider: ValueProvider?,
        scope: KoinScopeOwner,
        parameters: (() -> Any?)?,
    ): T {
        val factory = ScopedViewModelFactory(viewModelClass, scope, valueProvider, parameters)
        val provider = ViewModelProvider(
            store = viewModelStore,
            factory = factory,
            defaultCreationExtras = extra,
        )
        val java = viewModelClass.java
        // Keyed lookup only when a value provider is given
        val key = valueProvider?.let { provided ->
            provided.value + (java.canonicalName?.let { "_$it" } ?: "")
        }
        return if (key != null) provider.get(key, java) else provider.get(java)
    }
}
