/*
 * A synchronized map capped at maxSize entries that drops the least recently accessed entry on
 * overflow, tracking its count in size.
 */
package util.cache;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LruMap<K, V> {
  /**
   * Access order moves an entry to the tail when it is put again, so the iterator head is always
   * the eviction candidate.
   */
  public final LinkedHashMap<K, V> map = new LinkedHashMap<>(0, 0.75F, /* accessOrder= */ true);
  public int size = 0;
  public int maxSize = 20;

  public final synchronized V put(final K key, final V object) {
    // A maxSize of 1 or less makes put store nothing and return null.
    if (1 >= this.maxSize) return null;
    // The count is raised first and lowered again if the key already existed, so it counts
    // distinct keys.
    this.size++;
    final V previous = this.map.put(key, object);
    if (null != previous) this.size--;
    this.trimToSize(this.maxSize);
    return previous;
  }

  public final synchronized void trimToSize(final int size) {
    // Evicts from the head until the count reaches the limit. With maxSize 20, adding a 21st key
    // drops the oldest-accessed one.
    while (size < this.size) {
      final Map.Entry<K, V> toEvict = this.map.entrySet().iterator().next();
      final V oldValue = toEvict.getValue();
      this.size--;
      final K key = toEvict.getKey();
      this.map.remove(key);
    }
  }
}
