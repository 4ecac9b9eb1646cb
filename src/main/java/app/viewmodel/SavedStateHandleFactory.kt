/*
 * Extends ParametersHolder, seeded with the provider's values or with an empty list when there is
 * no provider. Both create overloads go through createViewModel. That method defers to the
 * superclass lookup for any class other than SavedStateHandle, and builds that class itself from
 * the creation extras. Each handle is cached under the view-model key in the map read from the
 * store owner, so later requests for the same key get the same handle. The restored state saved
 * for that key is used at most once.
 */
package app.viewmodel

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.e0_2
import androidx.lifecycle.f0_2
import androidx.lifecycle.k0_2
import extras.ViewModelExtras
import parameters.ParametersHolder
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
class SavedStateHandleFactory(
    parametersProvider: (() -> ParametersHolder)?,
    val extras: ViewModelExtras,
) : ParametersHolder(parametersProvider?.invoke()?.values?.toMutableList() ?: ArrayList(), 2) {

    override fun <T> create(modelClass: KClass<*>): T = createViewModel(modelClass) {
        super@SavedStateHandleFactory.create(modelClass)
    }

    override fun <T> create(index: Int, modelClass: KClass<*>): T = createViewModel(modelClass) {
        super@SavedStateHandleFactory.create(index, modelClass)
    }

    private fun <T> createViewModel(modelClass: KClass<*>, supplier: () -> T): T {
        if (modelClass != SavedStateHandle::class) {
            return supplier()
        }

        // The registry owner, the store owner and the view-model key are all required, and a
        // missing one throws IllegalArgumentException with its message. The default arguments may
        // be absent.
        val savedStateRegistryOwner = requireNotNull(
            extras.get(e0_2.a)
        ) {
            "CreationExtras must have a value by `SAVED_STATE_REGISTRY_OWNER_KEY`"
        }
        val viewModelStoreOwner = requireNotNull(
            extras.get(e0_2.b)
        ) {
            "CreationExtras must have a value by `VIEW_MODEL_STORE_OWNER_KEY`"
        }
        val defaultArgs = extras.get(e0_2.c)

        val key = requireNotNull(
            extras.get(k0_2.a)
        ) {
            "CreationExtras must have a value by `VIEW_MODEL_KEY`"
        }

        // Throws IllegalStateException unless the registry's result is an f0_2.
        val provider = savedStateRegistryOwner.getSavedStateRegistry().b() as? f0_2
            ?: error("enableSavedStateHandles() wasn't called prior to createSavedStateHandle() call")

        val handles = e0_2.b(viewModelStoreOwner)
        var handle = handles.d[key]
        if (handle == null) {
            // Takes the state restored for this key (once), else builds the handle from the default arguments
            provider.b()
            val restoredState = provider.c?.getBundle(key)
            // The used entry is removed so a later miss for this key does not restore it again. A
            // bundle left empty is dropped to null.
            provider.c?.remove(key)
            if (provider.c?.isEmpty == true) {
                provider.c = null
            }
            handle = if (restoredState == null) {
                if (defaultArgs == null) {
                    SavedStateHandle()
                } else {
                    val state = HashMap<String, Any?>()
                    for (stateKey in defaultArgs.keySet()) {
                        state[stateKey] = defaultArgs.get(stateKey)
                    }
                    SavedStateHandle(state)
                }
            } else {
                val keys: ArrayList<*>? = restoredState.getParcelableArrayList<Parcelable>("keys")
                val values: ArrayList<*>? = restoredState.getParcelableArrayList<Parcelable>("values")
                // Restored state is two parallel lists, so keys[i] pairs with values[i] and the
                // sizes must match. For example, keys [a, b] with values [1, 2] give {a=1, b=2}.
                check(keys != null && values != null && keys.size == values.size) {
                    "Invalid bundle passed as restored state"
                }
                val state = LinkedHashMap<String, Any?>()
                for (i in 0 until keys.size) {
                    state[keys[i] as String] = values[i]
                }
                SavedStateHandle(state)
            }
            handles.d[key] = handle
        }

        // Unchecked cast. This path runs only when SavedStateHandle was requested.
        return handle as T
    }
}
