/*
 * Adds a HashMap index over SafeIterableMap's linked entries, so get, putIfAbsent and contains do
 * a hash lookup instead of walking the list. putIfAbsent and remove update the index together with
 * the list.
 */
package util.collections;

import java.util.HashMap;

public final class FastSafeIterableMap<K, V> extends SafeIterableMap<K, V> {
    public final HashMap<K, Entry<K, V>> mHashMap = new HashMap<>();

    @Override
    public final Entry<K, V> get(K k) {
        return mHashMap.get(k);
    }

    @Override
    public final V putIfAbsent(K key, V v) {
        Entry<K, V> current = get(key);
        if (current != null) {
            return current.mValue;
        } else {
            // put appends to the linked list and returns the new entry, which the index then
            // stores under the same key.
            mHashMap.put(key, put(key, v));
            return null;
        }
    }

    @Override
    public final V remove(K key) {
        V removed = super.remove(key);
        mHashMap.remove(key);
        return removed;
    }

    public final boolean contains(K key) {
        return mHashMap.containsKey(key);
    }
}
