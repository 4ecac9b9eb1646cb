/*
 * Keeps a static EnumMap keyed by KeyType and builds a prefix by appending the map's entry for a
 * null key, as text, to a fixed string. hashCode is the same constant for every instance, and
 * beyond identity and type, equals reads nothing from either instance.
 */
package app.config;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Objects;

import common.ChatUtils;
import keys.KeyType;

public final class ConfigKeys {
    public static final EnumMap keyMap;

    static {
        new EnumMap<>(KeyType.class);
        keyMap = new EnumMap<>(KeyType.class);
    }

    public final String getPrefix() {
        return "COM.GOOGLE.BASE_".concat(String.valueOf((String) keyMap.get(null)));
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{null, null});
    }

    @Override
    public final boolean equals(Object it) {
        if (this != it) {
            if (it instanceof ConfigKeys) {
                Objects.requireNonNull((ConfigKeys) it);
                return ChatUtils.equal(null, null) && ChatUtils.equal(null, null);
            } else {
                return false;
            }
        } else {
            return true;
        }
    }
}
