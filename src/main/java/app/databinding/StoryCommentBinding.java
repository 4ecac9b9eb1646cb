/*
 * Gives typed access to the item_story_comment layout: a ConstraintLayout root and twenty-five
 * children of ten view classes, from text and image views to a LottieAnimationView, a
 * DigitCounter, three Buttons and a ProgressBar. The inflate overloads inflate that layout and end
 * in bind, and a caller with an inflated root calls bind directly. bind resolves every child by id
 * before one combined null check and throws NullPointerException if any is absent. It then casts
 * the root and builds the holder, so each instance carries all twenty-six views in final fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import tw.welvivel.common.ui.DigitCounter;
import tw.welvivel.miin.R;

/** Hand-written stand-in for the class the view-binding generator would write for item_story_comment.xml. */
public final class StoryCommentBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot; the twenty-five children are public final fields
     * instead.
     */
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final ShapeableImageView avatar;
    @NonNull public final AppCompatTextView userName;
    @NonNull public final ImageView ivGoldenV;
    @NonNull public final AppCompatTextView createTime;
    @NonNull public final AppCompatTextView edited;
    @NonNull public final AppCompatTextView commentContent;
    @NonNull public final ShapeableImageView ivImage;
    @NonNull public final FrameLayout playingLayout;
    @NonNull public final AppCompatImageView playingDefault;
    /**
     * Typed as LottieAnimationView rather than View, so callers can control its animation directly
     * without a cast.
     */
    @NonNull public final LottieAnimationView playing;
    @NonNull public final AppCompatTextView playingDuration;
    @NonNull public final LinearLayout asrLayout;
    @NonNull public final AppCompatTextView asrShowHide;
    @NonNull public final AppCompatTextView asrText;
    @NonNull public final AppCompatImageView emoji;
    @NonNull public final FrameLayout addFriend;
    @NonNull public final AppCompatImageView ivActionEmoji;
    @NonNull public final LinearLayout llReactionCounter;
    /**
     * Typed as the DigitCounter class, so bind's findViewById call is inferred to that type. A
     * view of another class under this id fails with ClassCastException inside bind.
     */
    @NonNull public final DigitCounter reactionCounter;
    @NonNull public final Button reactionButton;
    @NonNull public final Button moreButton;
    @NonNull public final Button shareButton;
    @NonNull public final ProgressBar loadingProgress;
    @NonNull public final FrameLayout flExpandAll;
    @NonNull public final AppCompatTextView expandAllButton;

    /**
     * Private, so in this class only bind creates instances, after its null check. With twenty-six
     * parameters, many sharing one type, the argument order in bind must match this list exactly,
     * because swapping two views of the same class would still compile.
     */
    private StoryCommentBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView avatar, @NonNull AppCompatTextView userName, @NonNull ImageView ivGoldenV, @NonNull AppCompatTextView createTime, @NonNull AppCompatTextView edited, @NonNull AppCompatTextView commentContent, @NonNull ShapeableImageView ivImage, @NonNull FrameLayout playingLayout, @NonNull AppCompatImageView playingDefault, @NonNull LottieAnimationView playing, @NonNull AppCompatTextView playingDuration, @NonNull LinearLayout asrLayout, @NonNull AppCompatTextView asrShowHide, @NonNull AppCompatTextView asrText, @NonNull AppCompatImageView emoji, @NonNull FrameLayout addFriend, @NonNull AppCompatImageView ivActionEmoji, @NonNull LinearLayout llReactionCounter, @NonNull DigitCounter reactionCounter, @NonNull Button reactionButton, @NonNull Button moreButton, @NonNull Button shareButton, @NonNull ProgressBar loadingProgress, @NonNull FrameLayout flExpandAll, @NonNull AppCompatTextView expandAllButton) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.userName = userName;
        this.ivGoldenV = ivGoldenV;
        this.createTime = createTime;
        this.edited = edited;
        this.commentContent = commentContent;
        this.ivImage = ivImage;
        this.playingLayout = playingLayout;
        this.playingDefault = playingDefault;
        this.playing = playing;
        this.playingDuration = playingDuration;
        this.asrLayout = asrLayout;
        this.asrShowHide = asrShowHide;
        this.asrText = asrText;
        this.emoji = emoji;
        this.addFriend = addFriend;
        this.ivActionEmoji = ivActionEmoji;
        this.llReactionCounter = llReactionCounter;
        this.reactionCounter = reactionCounter;
        this.reactionButton = reactionButton;
        this.moreButton = moreButton;
        this.shareButton = shareButton;
        this.loadingProgress = loadingProgress;
        this.flExpandAll = flExpandAll;
        this.expandAllButton = expandAllButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoryCommentBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attach, so the root's layout_ attributes are not applied as
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoryCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only supplies LayoutParams. Attach is always false so the returned
        // view is this layout's root, which bind must receive, not the parent.
        View root = inflater.inflate(R.layout.item_story_comment, parent, false);
        // Attaching needs a non-null parent; with attachToParent true and a null parent, addView
        // throws here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoryCommentBinding bind(@NonNull View rootView) {
        // Each lookup returns null on a missing id, and nothing is checked until all twenty-five
        // have run, so one missing view still costs every lookup.
        ShapeableImageView avatar = rootView.findViewById(R.id.avatar);
        AppCompatTextView userName = rootView.findViewById(R.id.userName);
        ImageView ivGoldenV = rootView.findViewById(R.id.ivGoldenV);
        AppCompatTextView createTime = rootView.findViewById(R.id.createTime);
        AppCompatTextView edited = rootView.findViewById(R.id.edited);
        AppCompatTextView commentContent = rootView.findViewById(R.id.commentContent);
        ShapeableImageView ivImage = rootView.findViewById(R.id.ivImage);
        FrameLayout playingLayout = rootView.findViewById(R.id.playingLayout);
        AppCompatImageView playingDefault = rootView.findViewById(R.id.playingDefault);
        LottieAnimationView playing = rootView.findViewById(R.id.playing);
        AppCompatTextView playingDuration = rootView.findViewById(R.id.playingDuration);
        LinearLayout asrLayout = rootView.findViewById(R.id.asrLayout);
        AppCompatTextView asrShowHide = rootView.findViewById(R.id.asrShowHide);
        AppCompatTextView asrText = rootView.findViewById(R.id.asrText);
        AppCompatImageView emoji = rootView.findViewById(R.id.emoji);
        FrameLayout addFriend = rootView.findViewById(R.id.addFriend);
        AppCompatImageView ivActionEmoji = rootView.findViewById(R.id.ivActionEmoji);
        LinearLayout llReactionCounter = rootView.findViewById(R.id.llReactionCounter);
        DigitCounter reactionCounter = rootView.findViewById(R.id.reactionCounter);
        Button reactionButton = rootView.findViewById(R.id.reactionButton);
        Button moreButton = rootView.findViewById(R.id.moreButton);
        Button shareButton = rootView.findViewById(R.id.shareButton);
        ProgressBar loadingProgress = rootView.findViewById(R.id.loadingProgress);
        FrameLayout flExpandAll = rootView.findViewById(R.id.flExpandAll);
        AppCompatTextView expandAllButton = rootView.findViewById(R.id.expandAllButton);
        // For example, a layout without expandAllButton makes the last lookup null, and this check
        // throws an exception naming item_story_comment but not the missing id.
        if (avatar == null || userName == null || ivGoldenV == null || createTime == null || edited == null || commentContent == null || ivImage == null || playingLayout == null || playingDefault == null || playing == null || playingDuration == null || asrLayout == null || asrShowHide == null || asrText == null || emoji == null || addFriend == null || ivActionEmoji == null || llReactionCounter == null || reactionCounter == null || reactionButton == null || moreButton == null || shareButton == null || loadingProgress == null || flExpandAll == null || expandAllButton == null) {
            throw new NullPointerException("Missing required view in item_story_comment");
        }
        // The cast requires the layout's root element to be a ConstraintLayout; otherwise
        // ClassCastException is thrown here after all children were found.
        return new StoryCommentBinding((ConstraintLayout) rootView, avatar, userName, ivGoldenV, createTime, edited, commentContent, ivImage, playingLayout, playingDefault, playing, playingDuration, asrLayout, asrShowHide, asrText, emoji, addFriend, ivActionEmoji, llReactionCounter, reactionCounter, reactionButton, moreButton, shareButton, loadingProgress, flExpandAll, expandAllButton);
    }
}
