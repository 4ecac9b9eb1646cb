/*
 * Attaches one throwable to another as suppressed through a Throwable.addSuppressed method found
 * by reflection, and does nothing when no such method was found.
 */
package app.exception

import java.lang.reflect.Method

public open class SuppressionHelper {

    public open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // Calls it with cause as the receiver, so exception is recorded as suppressed on cause; a
        // null field makes this a silent no-op.
        SuppressedMethodHolder.ADD_SUPPRESSED?.apply { invoke(cause, exception) }
    }

    // Throwable.addSuppressed looked up by reflection; null where it is not available.
    public object SuppressedMethodHolder {

        @JvmField
        public val ADD_SUPPRESSED: Method?

        init {
            val methods = Throwable::class.java.methods
            ADD_SUPPRESSED = methods
                .firstOrNull { method ->
                    method.name == "addSuppressed"
                            &&
                            method.parameterTypes.singleOrNull() == Throwable::class.java
                }
            methods.firstOrNull { it.name == "getSuppressed" }
        }
    }
}
