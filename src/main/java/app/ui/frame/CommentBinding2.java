/*
 * Holds the views of one comment row as public final fields for a view holder to read. The
 * constructor's parameter names follow the layout's view ids. Several fields carry different
 * names, so the mapping from ids to fields lives only in the constructor body. Nothing is looked
 * up or checked here, and getRoot returns the row's root ConstraintLayout.
 */
package app.ui.frame;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

import tw.welvivel.common.ui.DigitCounter;
import tw.welvivel.common.ui.textview_rounded.RoundedBgTextView;

/**
 * Binding for one comment row (item_comment). CommentAdapter looks the views up itself and passes
 * them in by view id; the fields carry the names CommentViewHolder reads.
 */
public final class CommentBinding2 implements ViewBinding {
    /**
     * The row's root; getRoot hands this back widened to View.
     */
    public final ConstraintLayout rootView;
    public final CardView addFriend;
    public final LinearLayoutCompat asrLayout;
    public final AppCompatTextView asrShowHide;
    public final AppCompatTextView asrText;
    public final AppCompatTextView playingTime;
    public final ShapeableImageView avatar;
    public final RoundedBgTextView commentContent;
    public final AppCompatTextView createTime;
    public final AppCompatTextView edited;
    public final AppCompatImageView emoji;
    public final AppCompatImageView ivComment;
    public final AppCompatImageView ivActionEmoji;
    public final AppCompatImageView ivShare;
    public final AppCompatImageView ivReport;
    public final ImageView ivGoldenV;
    public final ShapeableImageView ivImage;
    public final DigitCounter reactionCount;
    public final LinearLayoutCompat llReactionCounter;
    public final LottieAnimationView playing;
    public final AppCompatImageView playingDefault;
    public final FrameLayout playingLayout;
    public final AppCompatTextView userName;

    /**
     * Arguments are matched by position, in the order of this parameter list rather than the field
     * order. Many share the types AppCompatTextView or AppCompatImageView, so a misplaced argument
     * still compiles.
     */
    public CommentBinding2(ConstraintLayout rootView, CardView addFriend, LinearLayoutCompat asrLayout,
            AppCompatTextView asrShowHide, AppCompatTextView asrText, AppCompatTextView audioTime,
            ShapeableImageView avatar, RoundedBgTextView commentContent, AppCompatTextView commentTime,
            AppCompatTextView edited, AppCompatImageView emoji, AppCompatImageView ivActionComment,
            AppCompatImageView ivActionEmoji, AppCompatImageView ivActionMessage, AppCompatImageView ivActionMore,
            ImageView ivGoldenV, ShapeableImageView ivImage, DigitCounter likeCounter,
            LinearLayoutCompat llReactionCounter, LottieAnimationView playing, AppCompatImageView playingDefault,
            FrameLayout playingLayout, AppCompatTextView username) {
        this.rootView = rootView;
        this.addFriend = addFriend;
        this.asrLayout = asrLayout;
        this.asrShowHide = asrShowHide;
        this.asrText = asrText;
        // From here on, several fields are renamed from their parameters: audioTime is stored as
        // playingTime, commentTime as createTime and ivActionComment as ivComment.
        this.playingTime = audioTime;
        this.avatar = avatar;
        this.commentContent = commentContent;
        this.createTime = commentTime;
        this.edited = edited;
        this.emoji = emoji;
        this.ivComment = ivActionComment;
        this.ivActionEmoji = ivActionEmoji;
        // ivShare is filled from the ivActionMore argument, and ivReport from ivActionMessage.
        this.ivShare = ivActionMore;
        this.ivReport = ivActionMessage;
        this.ivGoldenV = ivGoldenV;
        this.ivImage = ivImage;
        // The likeCounter argument becomes reactionCount, and below, username becomes userName.
        this.reactionCount = likeCounter;
        this.llReactionCounter = llReactionCounter;
        this.playing = playing;
        this.playingDefault = playingDefault;
        this.playingLayout = playingLayout;
        this.userName = username;
    }

    /**
     * Returns the ConstraintLayout passed as the first constructor argument.
     */
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
