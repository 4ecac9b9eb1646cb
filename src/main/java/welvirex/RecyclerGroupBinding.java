/*
 * Holds a ConstraintLayout root, a ConstraintLayout Group and a RecyclerView; getRoot returns the
 * root.
 */
package welvirex;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerGroupBinding implements ViewBinding {
    /**
     * A ConstraintLayout Group applies visibility changes to all the views it references together.
     */
    public final Group group;
    public final RecyclerView recyclerView;
    public final ConstraintLayout root;

    @Override
    public final View getRoot() {
        return this.root;
    }

    /**
     * Arguments are taken as root, group, then list, and stored unchanged.
     */
    public RecyclerGroupBinding(ConstraintLayout root, Group group, RecyclerView recyclerView) {
        this.root = root;
        this.group = group;
        this.recyclerView = recyclerView;
    }
}
