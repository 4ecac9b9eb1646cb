/*
 * Fills a HashMap from a set of Key, throwing NullPointerException on a null element; every put
 * stores null under the null key, so entries holds at most one mapping.
 */
package app.config;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

public final class ConfigKeyMap {
    public final HashMap entries;

    public ConfigKeyMap(Set<Key> source) {
        this.entries = new HashMap();
        Iterator<Key> iterator = source.iterator();

        while(iterator.hasNext()) {
            Key element = iterator.next();
            Objects.requireNonNull(element);
            this.entries.put((Object)null, (Object)null);
        }

    }

    public static final class Key {}
}
