package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the other-side shared user row (item_other_miin_user_view_holder). FeedAdapter looks the views up itself
 * and passes them in; the fields carry the names the holder reads.
 */
public final class OtherUserViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ShapeableImageView avatar;
    public final TextView tvDate;
    public final TextView timeText;
    public final TextView shareUserName;
    public final TextView shareUserNickname;

    public OtherUserViewBinding(ConstraintLayout rootView, ShapeableImageView ivAvatar, TextView tvDate, TextView tvTime, TextView tvUserName, TextView tvUserNickName) {
        this.rootView = rootView;
        this.avatar = ivAvatar;
        this.tvDate = tvDate;
        this.timeText = tvTime;
        this.shareUserName = tvUserName;
        this.shareUserNickname = tvUserNickName;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
