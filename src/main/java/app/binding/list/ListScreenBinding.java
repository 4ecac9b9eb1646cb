/*
 * Binds the fragment_channel_explore layout. inflate builds the view tree and attaches it only
 * when asked, then bind casts the LinearLayout root and fetches five children with findViewById.
 * These lookups are not null-checked, so a missing id leaves the matching field null instead of
 * throwing.
 */
package app.binding.list;

import tw.welvivel.miin.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class ListScreenBinding implements ViewBinding {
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

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    public static ListScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is passed only for layout params and attachment is deferred, so inflate returns
        // the new root rather than parent. addView below requires a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_channel_explore, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListScreenBinding bind(View rootView) {
        // findViewById also matches the root itself and any descendant. Each result is cast to its
        // field's type, so a view of another class throws ClassCastException, while an absent view
        // passes through as null.
        return new ListScreenBinding((LinearLayout) rootView,
                (AppCompatImageView) rootView.findViewById(R.id.icon),
                (ImageView) rootView.findViewById(R.id.image),
                (RecyclerView) rootView.findViewById(R.id.list),
                (SwipeRefreshLayout) rootView.findViewById(R.id.refreshLayout),
                (FrameLayout) rootView.findViewById(R.id.container));
    }
}
