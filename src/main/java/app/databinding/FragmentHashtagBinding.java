/*
 * Gives typed access to the fifteen views of the fragment_hashtag layout, a ConstraintLayout root
 * and fourteen children, so callers need no lookups or casts of their own. Both inflate overloads
 * inflate that layout and end in bind, and a caller holding an already inflated root calls bind
 * directly. bind resolves every child by id and throws NullPointerException if any is absent. It
 * then casts the root and hands all views to the private constructor, so each instance holds a
 * complete set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.AppBarLayout;
import tw.welvivel.miin.R;

/** Hand-written stand-in for the class the view-binding generator would write for fragment_hashtag.xml. */
public final class FragmentHashtagBinding implements ViewBinding {
    /**
     * Public here as well as returned by getRoot, and both give the same object: the view bind was
     * given, cast to ConstraintLayout.
     */
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final AppBarLayout appbar;
    @NonNull public final ImageView iconBack;
    @NonNull public final ImageView ivMore;
    @NonNull public final AppCompatImageView ivShare;
    /**
     * Declared as plain View, so bind accepts any view class under this id, and callers that need
     * more than View methods must cast.
     */
    @NonNull public final View layoutInfo;
    @NonNull public final SwipeRefreshLayout refreshLayout;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final TextView title;
    @NonNull public final FrameLayout toolbar;
    @NonNull public final TextView tvFollowState;
    @NonNull public final TextView tvHashtag;
    @NonNull public final TextView tvStoryCount;
    @NonNull public final TextView tvPlayAll;
    @NonNull public final TextView tvEmpty;

    private FragmentHashtagBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbar,
            @NonNull ImageView iconBack, @NonNull ImageView ivMore, @NonNull AppCompatImageView ivShare,
            @NonNull View layoutInfo, @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView,
            @NonNull TextView title, @NonNull FrameLayout toolbar, @NonNull TextView tvFollowState,
            @NonNull TextView tvHashtag, @NonNull TextView tvStoryCount, @NonNull TextView tvPlayAll,
            @NonNull TextView tvEmpty) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.iconBack = iconBack;
        this.ivMore = ivMore;
        this.ivShare = ivShare;
        this.layoutInfo = layoutInfo;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.title = title;
        this.toolbar = toolbar;
        this.tvFollowState = tvFollowState;
        this.tvHashtag = tvHashtag;
        this.tvStoryCount = tvStoryCount;
        this.tvPlayAll = tvPlayAll;
        this.tvEmpty = tvEmpty;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHashtagBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build LayoutParams from, so the root
        // element's layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHashtagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets LayoutParams of the parent's type. Attach is
        // always false here, so inflate returns this layout's root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_hashtag, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHashtagBinding bind(@NonNull View rootView) {
        AppBarLayout appbar = rootView.findViewById(R.id.appbar);
        ImageView iconBack = rootView.findViewById(R.id.iconBack);
        ImageView ivMore = rootView.findViewById(R.id.ivMore);
        AppCompatImageView ivShare = rootView.findViewById(R.id.ivShare);
        View layoutInfo = rootView.findViewById(R.id.layoutInfo);
        SwipeRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        TextView title = rootView.findViewById(R.id.title);
        FrameLayout toolbar = rootView.findViewById(R.id.toolbar);
        TextView tvFollowState = rootView.findViewById(R.id.tvFollowState);
        TextView tvHashtag = rootView.findViewById(R.id.tvHashtag);
        TextView tvStoryCount = rootView.findViewById(R.id.tvStoryCount);
        TextView tvPlayAll = rootView.findViewById(R.id.tvPlayAll);
        TextView tvEmpty = rootView.findViewById(R.id.tvEmpty);
        // One check covers all fourteen lookups above, since findViewById yields null on a missing
        // id. The message names the layout but not which id was absent.
        if (appbar == null || iconBack == null || ivMore == null || ivShare == null || layoutInfo == null
                || refreshLayout == null || recyclerView == null || title == null || toolbar == null
                || tvFollowState == null || tvHashtag == null || tvStoryCount == null || tvPlayAll == null
                || tvEmpty == null) {
            throw new NullPointerException("Missing required view in fragment_hashtag");
        }
        // The cast requires the layout's root element to be a ConstraintLayout; any other root
        // fails here with ClassCastException even when every child was found.
        return new FragmentHashtagBinding((ConstraintLayout) rootView, appbar, iconBack, ivMore, ivShare,
                layoutInfo, refreshLayout, recyclerView, title, toolbar, tvFollowState, tvHashtag, tvStoryCount,
                tvPlayAll, tvEmpty);
    }
}
