/*
 * Caches each KClass's JVM name in a shared concurrent map. Two concurrent misses may both compute
 * the name and store the same value.
 */
package reflect

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

val classNameCache = ConcurrentHashMap<KClass<*>, String>()

inline val KClass<*>.jvmName: String
    get() {
        var name = classNameCache[this]
        if (name == null) {
            name = java.name
            classNameCache[this] = name
        }
        return name
    }
