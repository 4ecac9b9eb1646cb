package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the other-side image message row (item_other_image_view_holder). FeedAdapter looks the views up itself
 * and passes them in; the fields carry the names the holder reads.
 */
public final class ImageMessageBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView imageView;
    public final TextView dateText;
    public final TextView timeText;

    public ImageMessageBinding(ConstraintLayout rootView, ImageView ivImage, TextView tvDate, TextView tvTime) {
        this.rootView = rootView;
        this.imageView = ivImage;
        this.dateText = tvDate;
        this.timeText = tvTime;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
