/*
 * Holds the root layout, a RecyclerView, a SearchView and a title TextView of a search screen, all
 * supplied at construction and exposed as final fields.
 */
package app.bindings;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class SearchLayoutBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final RecyclerView recyclerView;

    public final SearchView searchView;

    public final TextView titleView;

    public SearchLayoutBinding(ConstraintLayout root, RecyclerView recyclerView, SearchView searchView, TextView titleView) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.titleView = titleView;
    }

    @Override
    public final View getRoot() {
        // Returned as the layout's top view, through which the whole binding is attached.
        return this.root;
    }
}
