/*
 * Holds the views of a follower list screen: a toolbar with back icon and title, and a
 * RecyclerView in a SwipeRefreshLayout. It does no lookups of its own. The public constructor
 * takes views found elsewhere, and getRoot returns the LinearLayoutCompat passed in as root.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/** Hand-written stand-in for a generated view binding; its creator looks the views up and passes them in. */
public final class FragmentFollowerBinding implements ViewBinding {
    @NonNull private final LinearLayoutCompat rootView;
    @NonNull public final AppCompatImageView iconBack;
    @NonNull public final SwipeRefreshLayout refreshLayout;
    @NonNull public final RecyclerView rvFollower;
    @NonNull public final FrameLayout toolbar;
    @NonNull public final AppCompatTextView tvTitle;

    /**
     * Each child parameter has a distinct view type, so most argument mix-ups fail to compile
     * rather than binding the wrong view.
     */
    public FragmentFollowerBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatImageView iconBack, @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvFollower, @NonNull FrameLayout toolbar, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.iconBack = iconBack;
        this.refreshLayout = refreshLayout;
        this.rvFollower = rvFollower;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
