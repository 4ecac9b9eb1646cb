/*
 * Adapts a Kotlin lambda to a LiveData Observer. Equality and hashing follow the wrapped lambda,
 * so two wrappers of the same callback compare equal.
 */
package profile.voice

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LambdaObserver<T : Any?>(val callback: (T?) -> Unit) : Observer<T>, FunctionAdapter {
    override val functionDelegate: Function<*>
        get() = callback

    override fun onChanged(value: T) {
        callback(value)
    }

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && callback == other.functionDelegate

    override fun hashCode(): Int {
        return callback.hashCode()
    }
}
