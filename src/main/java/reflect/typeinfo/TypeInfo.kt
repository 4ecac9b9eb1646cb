/*
 * Groups a c_2, a reflective java Type and an optional k_2.
 */
package reflect.typeinfo

import java.lang.reflect.Type
import xk.c_2
import xk.k_2

data class TypeInfo(
    val type: c_2<*>,
    val reifiedType: Type,
    val kotlinType: k_2?
)
