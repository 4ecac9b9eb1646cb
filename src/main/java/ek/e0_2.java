/*
 * Builds a new insertion-ordered set containing the given set's elements followed by the
 * iterable's, with duplicates kept once at their first position.
 */
package ek;

import app.collections.ChatUtils;
import app.collections.CoverDto;
import app.common.MediaTypes;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public final class e0_2 extends MediaTypes {
    public static final Set w(Set set, Iterable elements) {
        rk.l_2.g(set, "<this>");
        rk.l_2.g(elements, "elements");
        Number number;
        // Capacity comes from the combined count when the iterable's size is known, e.g. a set of
        // 3 plus a list of 5 gives 8. Otherwise it assumes twice the set's size, 6 for a set of 3.
        if (elements instanceof Collection) {
            number = ((Collection) elements).size();
        } else {
            number = null;
        }
        int i;
        if (number != null) {
            int intValue = number.intValue();
            i = set.size() + intValue;
        } else {
            i = set.size() * 2;
        }
        int capacity = CoverDto.mapCapacity(i);
        LinkedHashSet result = new LinkedHashSet(capacity);
        // The set's elements are added first; LinkedHashSet keeps each element at its first
        // insertion, so they stay ahead of any new ones.
        result.addAll(set);
        ChatUtils.addAll(result, elements);
        return result;
    }
}
