/*
 * Holds the views of one shared-comment row so that a view holder can set them through fields
 * instead of looking each one up again. Callers build it directly from views they have already
 * found. Nothing here inflates, searches or checks for null, so each field is exactly the object
 * the caller passed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the other-side shared comment row (item_other_miin_comment_view_holder). FeedAdapter looks the views up itself
 * and passes them in; the fields carry the names the holder reads.
 */
public final class OtherCommentViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final CardView storyTitleCard;
    public final ImageView storyImage;
    public final RelativeLayout storyAudio;
    public final TextView authorNameText;
    public final TextView commentText;
    public final TextView commentTypeText;
    public final TextView dateText;
    public final TextView storyTitleText;
    public final TextView timeText;

    /**
     * Arguments reach fields by position only. Six of them are TextView, so swapping two text
     * arguments still compiles and fills the wrong field.
     */
    public OtherCommentViewBinding(ConstraintLayout rootView, CardView cvStoryTitle, ImageView ivStoryImage, RelativeLayout rlStoryAudio, TextView tvAuthorName, TextView tvComment, TextView tvCommentType, TextView tvDate, TextView tvStoryTitle, TextView tvTime) {
        this.rootView = rootView;
        this.storyTitleCard = cvStoryTitle;
        this.storyImage = ivStoryImage;
        this.storyAudio = rlStoryAudio;
        this.authorNameText = tvAuthorName;
        this.commentText = tvComment;
        this.commentTypeText = tvCommentType;
        this.dateText = tvDate;
        this.storyTitleText = tvStoryTitle;
        this.timeText = tvTime;
    }

    /**
     * The return type is View, so a caller that needs the ConstraintLayout reads the rootView
     * field instead.
     */
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
