/*
 * Binds page_following, a FrameLayout root with a SwipeRefreshLayout and a RecyclerView, both
 * required. inflate hands the inflated root to bind, which finds the two views by id, throws if
 * either is missing, and builds the binding.
 */
package tw.welvivel.miin.following_list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import tw.welvivel.miin.R;

/** Hand-written stand-in for the class the view-binding generator would write for page_following.xml. */
public final class PageFollowingBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;
    @NonNull public final SwipeRefreshLayout refreshLayout;
    @NonNull public final RecyclerView rvFollower;

    /**
     * Only bind constructs instances.
     */
    private PageFollowingBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvFollower) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.rvFollower = rvFollower;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageFollowingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageFollowingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the return value the layout's root; attaching is optional and
        // done below.
        View root = inflater.inflate(R.layout.page_following, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageFollowingBinding bind(@NonNull View rootView) {
        SwipeRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
        RecyclerView rvFollower = rootView.findViewById(R.id.rvFollower);
        // If either view is missing the bind throws, so both fields are always set.
        if (refreshLayout == null || rvFollower == null) {
            throw new NullPointerException("Missing required view in page_following");
        }
        // Assumes a FrameLayout root; any other root type throws on this cast.
        return new PageFollowingBinding((FrameLayout) rootView, refreshLayout, rvFollower);
    }
}
