/*
 * Inflates or attaches the fragment_ner layout and keeps typed references to its eighteen named
 * views plus the CoordinatorLayout root, so callers reach them without repeated lookups. Both
 * inflate overloads funnel into bind. bind looks up each view by id and throws a
 * NullPointerException if any one is absent. Only after that does it call the private constructor,
 * which is the only way an instance is made. The fields are final and set once, so a binding
 * describes one inflated view tree and must be rebuilt for a new tree.
 */
package tw.welvivel.miin.ner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.AppBarLayout;
import tw.welvivel.miin.R;

/** Hand-written stand-in for the class the view-binding generator would write for fragment_ner.xml. */
public final class FragmentNerBinding implements ViewBinding {
    /**
     * The root is private and exposed only through getRoot, typed as CoordinatorLayout so callers
     * need no cast.
     */
    @NonNull private final CoordinatorLayout rootView;
    @NonNull public final AppBarLayout appbar;
    @NonNull public final ImageView ivBackground;
    @NonNull public final ConstraintLayout layoutExpandDefaultInfo;
    @NonNull public final TextView tvNerName;
    @NonNull public final TextView tvStoryCount;
    @NonNull public final ConstraintLayout clPlayChannel;
    @NonNull public final TextView tvFollowState;
    @NonNull public final TextView tvMore;
    @NonNull public final ConstraintLayout clIntro;
    @NonNull public final TextView tvIntro;
    @NonNull public final RecyclerView rvRelatedNer;
    @NonNull public final Toolbar toolbar;
    @NonNull public final ImageView iconBack;
    /**
     * title and tvTitle are two distinct views bound to the ids title and tvTitle; neither is an
     * alias of the other.
     */
    @NonNull public final TextView title;
    @NonNull public final TextView tvTitle;
    @NonNull public final ImageView ivShare;
    @NonNull public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull public final RecyclerView recyclerView;

    /**
     * Private, so every instance comes from bind after all references have been checked non-null;
     * the constructor only stores them.
     */
    private FragmentNerBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar, @NonNull ImageView ivBackground, @NonNull ConstraintLayout layoutExpandDefaultInfo, @NonNull TextView tvNerName, @NonNull TextView tvStoryCount, @NonNull ConstraintLayout clPlayChannel, @NonNull TextView tvFollowState, @NonNull TextView tvMore, @NonNull ConstraintLayout clIntro, @NonNull TextView tvIntro, @NonNull RecyclerView rvRelatedNer, @NonNull Toolbar toolbar, @NonNull ImageView iconBack, @NonNull TextView title, @NonNull TextView tvTitle, @NonNull ImageView ivShare, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.ivBackground = ivBackground;
        this.layoutExpandDefaultInfo = layoutExpandDefaultInfo;
        this.tvNerName = tvNerName;
        this.tvStoryCount = tvStoryCount;
        this.clPlayChannel = clPlayChannel;
        this.tvFollowState = tvFollowState;
        this.tvMore = tvMore;
        this.clIntro = clIntro;
        this.tvIntro = tvIntro;
        this.rvRelatedNer = rvRelatedNer;
        this.toolbar = toolbar;
        this.iconBack = iconBack;
        this.title = title;
        this.tvTitle = tvTitle;
        this.ivShare = ivShare;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout attributes have no container to build layout
     * params from, and the view stays detached until the caller adds it.
     */
    @NonNull
    public static FragmentNerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that inflate returns this layout's root, which bind
        // needs. A given parent still supplies the root's layout params, and attaching happens
        // separately below. When attachToParent is true, parent must be non-null or addView throws
        // a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_ner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNerBinding bind(@NonNull View rootView) {
        AppBarLayout appbar = rootView.findViewById(R.id.appbar);
        ImageView ivBackground = rootView.findViewById(R.id.ivBackground);
        ConstraintLayout layoutExpandDefaultInfo = rootView.findViewById(R.id.layoutExpandDefaultInfo);
        TextView tvNerName = rootView.findViewById(R.id.tvNerName);
        TextView tvStoryCount = rootView.findViewById(R.id.tvStoryCount);
        ConstraintLayout clPlayChannel = rootView.findViewById(R.id.clPlayChannel);
        TextView tvFollowState = rootView.findViewById(R.id.tvFollowState);
        TextView tvMore = rootView.findViewById(R.id.tvMore);
        ConstraintLayout clIntro = rootView.findViewById(R.id.clIntro);
        TextView tvIntro = rootView.findViewById(R.id.tvIntro);
        RecyclerView rvRelatedNer = rootView.findViewById(R.id.rvRelatedNer);
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        ImageView iconBack = rootView.findViewById(R.id.iconBack);
        TextView title = rootView.findViewById(R.id.title);
        TextView tvTitle = rootView.findViewById(R.id.tvTitle);
        ImageView ivShare = rootView.findViewById(R.id.ivShare);
        SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        // All lookups run before this single check, so the exception reports only that some view
        // is missing, not which one; one absent id is enough to fail the whole bind.
        if (appbar == null || ivBackground == null || layoutExpandDefaultInfo == null || tvNerName == null || tvStoryCount == null || clPlayChannel == null || tvFollowState == null || tvMore == null || clIntro == null || tvIntro == null || rvRelatedNer == null || toolbar == null || iconBack == null || title == null || tvTitle == null || ivShare == null || swipeRefreshLayout == null || recyclerView == null) {
            throw new NullPointerException("Missing required view in fragment_ner");
        }
        // The cast requires the layout's root element to be a CoordinatorLayout; any other root
        // type throws ClassCastException here, after the view checks have passed.
        return new FragmentNerBinding((CoordinatorLayout) rootView, appbar, ivBackground, layoutExpandDefaultInfo, tvNerName, tvStoryCount, clPlayChannel, tvFollowState, tvMore, clIntro, tvIntro, rvRelatedNer, toolbar, iconBack, title, tvTitle, ivShare, swipeRefreshLayout, recyclerView);
    }
}
