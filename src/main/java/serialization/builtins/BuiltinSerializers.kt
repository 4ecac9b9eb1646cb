/*
 * Builds c_2 serializers for lists and maps by delegating to e_2 and v0_2, and for nullable values
 * by wrapping in j1_2 only when needed.
 */
package serialization.builtins

import ml.c_2
import ql.e_2
import ql.j1_2
import ql.v0_2

public fun <T> listSerializer(elementSerializer: c_2<T>): c_2<List<T>> = e_2(elementSerializer)

public fun <K, V> mapSerializer(keySerializer: c_2<K>, valueSerializer: c_2<V>): c_2<Map<K, V>> =
    v0_2(keySerializer, valueSerializer)

// Wraps the serializer unless its descriptor already accepts null.
public fun <T> nullableSerializer(elementSerializer: c_2<T>): c_2<T> {
    return if (elementSerializer.a().c()) elementSerializer else j1_2(elementSerializer)
}
