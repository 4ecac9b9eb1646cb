/*
 * Groups the views of one sent shared-comment row: a story title card, a story image, an audio
 * area, and texts for author, comment, comment type, date, state, title and time. The views are
 * stored as given, with no lookup or null check, and getRoot returns the stored root.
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
 * Binding for the sender-side shared comment row (item_miin_comment_view_holder). FeedAdapter looks the views up itself
 * and passes them in; the fields carry the names the holder reads.
 */
public final class CommentViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final CardView cvStoryTitle;
    public final ImageView ivStoryImage;
    public final RelativeLayout rlStoryAudio;
    public final TextView authorText;
    public final TextView tvComment;
    public final TextView tvCommentType;
    public final TextView tvDate;
    public final TextView tvState;
    public final TextView titleText;
    public final TextView timeText;

    /**
     * Seven TextView parameters run in alphabetical id order. tvAuthorName is stored as
     * authorText, tvStoryTitle as titleText and tvTime as timeText, while the rest keep their
     * names. A swapped pair of TextViews compiles and shows the text in the wrong place.
     */
    public CommentViewBinding(ConstraintLayout rootView, CardView cvStoryTitle, ImageView ivStoryImage, RelativeLayout rlStoryAudio, TextView tvAuthorName, TextView tvComment, TextView tvCommentType, TextView tvDate, TextView tvState, TextView tvStoryTitle, TextView tvTime) {
        this.rootView = rootView;
        this.cvStoryTitle = cvStoryTitle;
        this.ivStoryImage = ivStoryImage;
        this.rlStoryAudio = rlStoryAudio;
        this.authorText = tvAuthorName;
        this.tvComment = tvComment;
        this.tvCommentType = tvCommentType;
        this.tvDate = tvDate;
        this.tvState = tvState;
        this.titleText = tvStoryTitle;
        this.timeText = tvTime;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
