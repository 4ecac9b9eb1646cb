package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the sender-side shared user row (item_miin_user_view_holder). FeedAdapter looks the views up itself
 * and passes them in; the fields carry the names the holder reads.
 */
public final class ReceivedMessageBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ShapeableImageView avatarImage;
    public final TextView dateText;
    public final TextView stateText;
    public final TextView timeText;
    public final TextView shareUserName;
    public final TextView shareUserNickname;

    public ReceivedMessageBinding(ConstraintLayout rootView, ShapeableImageView ivAvatar, TextView tvDate, TextView tvState, TextView tvTime, TextView tvUserName, TextView tvUserNickName) {
        this.rootView = rootView;
        this.avatarImage = ivAvatar;
        this.dateText = tvDate;
        this.stateText = tvState;
        this.timeText = tvTime;
        this.shareUserName = tvUserName;
        this.shareUserNickname = tvUserNickName;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
