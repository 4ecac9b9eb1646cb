package app.binding.list;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the list screen. Every field is final, so each inflation needs a new
 * instance.
 */
public final class ListScreenBinding implements ViewBinding {
    /**
     * The arguments map to the fields by position, so the first argument must be the outermost
     * LinearLayout.
     */
    public ListScreenBinding(LinearLayout linearLayout, AppCompatImageView appCompatImageView, ImageView imageView, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, FrameLayout frameLayout) {
        this.rootLayout = linearLayout;
        this.icon = appCompatImageView;
        this.image = imageView;
        this.list = recyclerView;
        this.refreshLayout = swipeRefreshLayout;
        this.container = frameLayout;
    }

    public final LinearLayout rootLayout;
    public final AppCompatImageView icon;
    public final ImageView image;
    public final RecyclerView list;
    public final SwipeRefreshLayout refreshLayout;
    public final FrameLayout container;

    /**
     * Returns the layout given first. The other views are not attached or checked here.
     */
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
