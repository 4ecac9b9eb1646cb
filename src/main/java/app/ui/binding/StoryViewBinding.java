/*
 * Groups the views of one shared-story row so that a holder can set them through fields. The
 * caller supplies every view, and no inflation, lookup or null check happens here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the sender-side shared story row (item_miin_story_view_holder). FeedAdapter looks the views up itself
 * and passes them in; the fields carry the names the holder reads.
 */
public final class StoryViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final CardView cvImage;
    public final ImageView coverImage;
    public final TextView authorText;
    public final TextView tvDate;
    public final TextView tvNoText;
    public final TextView tvState;
    public final TextView relativeTimeText;
    public final TextView timeText;
    public final TextView tvTitle;

    /**
     * Seven of the nine child arguments are TextView and are matched by position, so order
     * matters: tvStoryTime lands in relativeTimeText and tvTime lands in timeText.
     */
    public StoryViewBinding(ConstraintLayout rootView, CardView cvImage, ImageView ivImage, TextView tvAuthorName, TextView tvDate, TextView tvNoText, TextView tvState, TextView tvStoryTime, TextView tvTime, TextView tvTitle) {
        this.rootView = rootView;
        this.cvImage = cvImage;
        this.coverImage = ivImage;
        this.authorText = tvAuthorName;
        this.tvDate = tvDate;
        this.tvNoText = tvNoText;
        this.tvState = tvState;
        this.relativeTimeText = tvStoryTime;
        this.timeText = tvTime;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the same instance as the public rootView field.
     */
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
