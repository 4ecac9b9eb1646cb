/*
 * Builds d from the shared companion f, then registers d.a in set b and d in c under d.b.
 */
package gn

import java.util.concurrent.ConcurrentHashMap

internal class b_2(_koin: xm.a_2) {

    companion object {
        val f = fn.b_2()
    }

    val a: xm.a_2 = _koin
    val b = hashSetOf<fn.a_2>()
    val c = ConcurrentHashMap<Any, hn.a_2>()
    val d = hn.a_2(f, _koin)

    init {
        b.add(d.a)
        c[d.b] = d
    }
}
