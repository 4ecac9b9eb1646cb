/*
 * Holds a ConstraintLayout root and six child views: a divider View, a ShapeableImageView, two
 * ImageViews and two TextViews. It has no inflate or bind, so callers find these views themselves
 * and pass them to the public constructor. getRoot is the only way to reach the private root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/** Hand-written stand-in for the class the view-binding generator would write for share_search_view_holder.xml. */
public final class ShareSearchViewHolderBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final View divider;
    @NonNull public final ShapeableImageView ivAvatar;
    @NonNull public final ImageView ivCheck;
    @NonNull public final ImageView ivGoldenV;
    @NonNull public final TextView tvNickName;
    @NonNull public final TextView tvUserId;

    public ShareSearchViewHolderBinding(@NonNull ConstraintLayout rootView, @NonNull View divider, @NonNull ShapeableImageView ivAvatar, @NonNull ImageView ivCheck, @NonNull ImageView ivGoldenV, @NonNull TextView tvNickName, @NonNull TextView tvUserId) {
        this.rootView = rootView;
        this.divider = divider;
        this.ivAvatar = ivAvatar;
        this.ivCheck = ivCheck;
        this.ivGoldenV = ivGoldenV;
        this.tvNickName = tvNickName;
        this.tvUserId = tvUserId;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
