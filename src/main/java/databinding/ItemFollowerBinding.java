/*
 * Holds the root and the avatar, approve, reject, relation-date and user-name views of a follower
 * row. Unlike the other bindings in this package, it has no inflate or bind. Whoever builds it
 * must find these views and pass them to the public constructor.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.imageview.ShapeableImageView;

/** Hand-written stand-in for a generated view binding; its creator looks the views up and passes them in. */
public final class ItemFollowerBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final ShapeableImageView ivAvatar;
    @NonNull public final TextView tvApprove;
    @NonNull public final TextView tvReject;
    @NonNull public final TextView tvRelationDate;
    @NonNull public final TextView tvUserName;

    public ItemFollowerBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView ivAvatar, @NonNull TextView tvApprove, @NonNull TextView tvReject, @NonNull TextView tvRelationDate, @NonNull TextView tvUserName) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvApprove = tvApprove;
        this.tvReject = tvReject;
        this.tvRelationDate = tvRelationDate;
        this.tvUserName = tvUserName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
