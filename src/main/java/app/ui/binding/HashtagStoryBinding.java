/*
 * Groups the views of one received shared-hashtag row: three preview images plus the date, story
 * count, tag and time texts. The constructor stores the views as given, without lookup, and
 * getRoot returns the stored root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the other-side shared hashtag row (item_other_miin_hashtag_view_holder). FeedAdapter looks the views up itself
 * and passes them in; the fields carry the names the holder reads.
 */
public final class HashtagStoryBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ShapeableImageView imageOne;
    public final ShapeableImageView imageThree;
    public final ShapeableImageView imageTwo;
    public final TextView dateText;
    public final TextView storyCountText;
    public final TextView tagText;
    public final TextView timeText;

    /**
     * The image parameters come in alphabetical order (one, three, two), so the second argument
     * becomes imageThree and the third becomes imageTwo. Passing the images in numeric order would
     * swap the last two.
     */
    public HashtagStoryBinding(ConstraintLayout rootView, ShapeableImageView ivImageOne, ShapeableImageView ivImageThree, ShapeableImageView ivImageTwo, TextView tvDate, TextView tvStoryCount, TextView tvTag, TextView tvTime) {
        this.rootView = rootView;
        this.imageOne = ivImageOne;
        this.imageThree = ivImageThree;
        this.imageTwo = ivImageTwo;
        this.dateText = tvDate;
        this.storyCountText = tvStoryCount;
        this.tagText = tvTag;
        this.timeText = tvTime;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
