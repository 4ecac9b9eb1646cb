package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the other-side shared story row (item_other_miin_story_view_holder). FeedAdapter looks the views up itself
 * and passes them in; the fields carry the names the holder reads.
 */
public final class OtherStoryViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final CardView cvImage;
    public final ImageView imageView;
    public final TextView messageText;
    public final TextView tvDate;
    public final TextView timeText;
    public final TextView messageTimeText;
    public final TextView titleText;

    public OtherStoryViewBinding(ConstraintLayout rootView, CardView cvImage, ImageView ivImage, TextView tvAuthorName, TextView tvDate, TextView tvStoryTime, TextView tvTime, TextView tvTitle) {
        this.rootView = rootView;
        this.cvImage = cvImage;
        this.imageView = ivImage;
        this.messageText = tvAuthorName;
        this.tvDate = tvDate;
        this.timeText = tvStoryTime;
        this.messageTimeText = tvTime;
        this.titleText = tvTitle;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
