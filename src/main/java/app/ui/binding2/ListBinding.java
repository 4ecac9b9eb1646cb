/*
 * Keeps the root ConstraintLayout, its SwipeRefreshLayout and the RecyclerView together. Unlike
 * the card binding it has no inflate or bind, so callers must build it from views they have
 * already found.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView list;

    public ListBinding(ConstraintLayout rootView, SwipeRefreshLayout refreshLayout,
        RecyclerView list
    ) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.list = list;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
