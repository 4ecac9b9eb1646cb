/*
 * Keeps the given xm.a_2 alongside a concurrent map and an Int-keyed HashMap.
 */
package gn

import bn.d_2
import java.util.concurrent.ConcurrentHashMap

internal class a_2(_koin: xm.a_2) {
    val a: xm.a_2 = _koin
    val b = ConcurrentHashMap<Any, Any>()
    val c = HashMap<Int, d_2<*>>()
}
