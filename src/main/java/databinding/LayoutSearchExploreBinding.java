/*
 * Binds layout_search_explore, whose root is itself the pull-to-refresh container around a
 * RecyclerView. bind uses the root directly as srlExplore and looks up only rvExplore by id. As a
 * result, getRoot and srlExplore return the same object.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import tw.welvivel.miin.R;

/** Hand-written stand-in for the class the view-binding generator would write for layout_search_explore.xml. */
public final class LayoutSearchExploreBinding implements ViewBinding {
    /**
     * Same object as srlExplore. Keeping it as a separate field lets getRoot return the root with
     * its concrete type.
     */
    @NonNull private final SwipeRefreshLayout rootView;
    @NonNull public final SwipeRefreshLayout srlExplore;
    @NonNull public final RecyclerView rvExplore;

    private LayoutSearchExploreBinding(@NonNull SwipeRefreshLayout rootView, @NonNull SwipeRefreshLayout srlExplore, @NonNull RecyclerView rvExplore) {
        this.rootView = rootView;
        this.srlExplore = srlExplore;
        this.rvExplore = rvExplore;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSearchExploreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSearchExploreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_search_explore, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSearchExploreBinding bind(@NonNull View rootView) {
        // This cast runs before the null check. A root that is not a SwipeRefreshLayout therefore
        // throws a ClassCastException rather than the missing-view error.
        SwipeRefreshLayout srlExplore = (SwipeRefreshLayout) rootView;
        RecyclerView rvExplore = rootView.findViewById(R.id.rvExplore);
        // Only the list needs checking, because the refresh layout is the root itself and cannot
        // be missing.
        if (rvExplore == null) {
            throw new NullPointerException("Missing required view in layout_search_explore");
        }
        return new LayoutSearchExploreBinding((SwipeRefreshLayout) rootView, srlExplore, rvExplore);
    }
}
