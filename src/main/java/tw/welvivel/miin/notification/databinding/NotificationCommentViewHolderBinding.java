/*
 * Binds notification_comment_view_holder: an avatar image, a read-state image, and comment and
 * time texts on a ConstraintLayout root. inflate builds the tree and attaches it only on request.
 * bind checks all four views before the private constructor stores them, and the fields never
 * change after that.
 */
package tw.welvivel.miin.notification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import tw.welvivel.miin.R;

/** Hand-written stand-in for the class the view-binding generator would write for notification_comment_view_holder.xml. */
public final class NotificationCommentViewHolderBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final ImageView ivAvatar;
    /**
     * Bound to the id ivIsRead; this class only holds the reference and sets nothing on it.
     */
    @NonNull public final ImageView ivIsRead;
    @NonNull public final TextView tvComment;
    @NonNull public final TextView tvTime;

    private NotificationCommentViewHolderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar, @NonNull ImageView ivIsRead, @NonNull TextView tvComment, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivIsRead = ivIsRead;
        this.tvComment = tvComment;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationCommentViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, leaving the root detached for the caller to
        // add.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationCommentViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns this layout's root; when attachToParent is
        // true the parent must be non-null.
        View root = inflater.inflate(R.layout.notification_comment_view_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationCommentViewHolderBinding bind(@NonNull View rootView) {
        ImageView ivAvatar = rootView.findViewById(R.id.ivAvatar);
        ImageView ivIsRead = rootView.findViewById(R.id.ivIsRead);
        TextView tvComment = rootView.findViewById(R.id.tvComment);
        TextView tvTime = rootView.findViewById(R.id.tvTime);
        // One combined null check after all four lookups; the exception names the layout, not the
        // missing id.
        if (ivAvatar == null || ivIsRead == null || tvComment == null || tvTime == null) {
            throw new NullPointerException("Missing required view in notification_comment_view_holder");
        }
        // The cast requires a ConstraintLayout root element.
        return new NotificationCommentViewHolderBinding((ConstraintLayout) rootView, ivAvatar, ivIsRead, tvComment, tvTime);
    }
}
