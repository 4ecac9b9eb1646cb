/*
 * Holds AudioDto items on the base type r0. The varargs constructor passes its arguments to a as a
 * fixed-size list, and clone starts from an empty ItemList and passes it c() of this one.
 */
package app.collect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import y.r0;

public final class ItemList extends r0<AudioDto> {
    public ItemList(AudioDto... audioArray) {
        a(Arrays.asList(audioArray));
    }

    @Override
    public final r0<AudioDto> clone() {
        ItemList list = ItemList.create();
        list.a(c());
        return list;
    }

    public static ItemList create() {
        return new ItemList();
    }

    public final ItemListSnapshot snapshot() {
        List<AudioDto> currentItems = c();
        return new ItemListSnapshot(currentItems);
    }

    public static final class ItemListSnapshot {
        public final ArrayList items = new ArrayList();

        /**
         * Each element is copied into the snapshot's own ArrayList, so later changes to the source
         * list do not change items.
         */
        public ItemListSnapshot(List<AudioDto> list) {
            for (AudioDto item : list) {
                this.items.add(item);
            }
        }
    }
}
