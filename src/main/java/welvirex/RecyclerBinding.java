/*
 * Holds a ConstraintLayout root and its RecyclerView; getRoot returns the root.
 */
package welvirex;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;

    @Override
    public final View getRoot() {
        return this.root;
    }

    /**
     * Stores the two views as given, with no lookups or checks.
     */
    public RecyclerBinding(ConstraintLayout root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }
}
