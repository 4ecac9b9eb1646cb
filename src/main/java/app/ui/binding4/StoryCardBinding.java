/*
 * Inflates or wraps item_integrated_story_view_holder and exposes its 41 child views as final
 * fields, including ExoPlayer PlayerView and Lottie animation views. The inflate overloads reduce
 * to the three-argument form, which inflates with attachment off, adds the view to the parent
 * itself only when asked, and passes the root to bind. bind resolves ids in field order, throws
 * NullPointerException naming the first missing id, and builds the binding only once every lookup
 * has succeeded. No field of a returned instance is null, and nothing here sets text, visibility,
 * players or animations.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import tw.welvivel.miin.R;

/** Binding of item_integrated_story_view_holder.xml. */
public final class StoryCardBinding implements ViewBinding {
    /**
     * The view handed to bind, cast to ConstraintLayout, and reachable only through getRoot.
     */
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final ImageView ivAvatar;
    @NonNull public final TextView tvNickName;
    @NonNull public final ImageView ivGoldenV;
    @NonNull public final TextView tvPostTime;
    @NonNull public final ImageView ivVideo;
    /**
     * One of two FrameLayout fields, the other being coverContainer. Each is bound from its own id
     * and typed to match its layout tag.
     */
    @NonNull public final FrameLayout flCensored;
    @NonNull public final ShapeableImageView ivCensored;
    @NonNull public final FrameLayout coverContainer;
    @NonNull public final ImageView ivCover;
    @NonNull public final TextView tvContent;
    @NonNull public final LinearLayout llPlayVisualization;
    /**
     * One of three LottieAnimationView fields, along with quotePlayVisualization and
     * parentPlayVisualization. Each comes from a separate id, so each animation is a distinct view
     * that must be handled through its own field.
     */
    @NonNull public final LottieAnimationView playVisualization;
    /**
     * One of two PlayerView fields, the other being playerView, bound from different ids. They are
     * separate view objects, so setting something on one does not change the other.
     */
    @NonNull public final PlayerView videoView;
    @NonNull public final ImageView ivCommentAvatar;
    /**
     * MaterialCardView, like cvQuote. Both are typed to match the layout tags, so changing either
     * tag to a plain CardView requires changing the type here.
     */
    @NonNull public final MaterialCardView cvCooperation;
    @NonNull public final TextView tvCooperation;
    @NonNull public final MaterialCardView cvQuote;
    @NonNull public final ImageView ivQuoteAvatar;
    @NonNull public final TextView tvQuoteName;
    @NonNull public final TextView tvTime;
    @NonNull public final ImageView ivQuoteCover;
    @NonNull public final LinearLayout llQuotePlayVisualization;
    @NonNull public final TextView tvQuoteContent;
    @NonNull public final LottieAnimationView quotePlayVisualization;
    @NonNull public final ImageView ivQuotePlay;
    @NonNull public final ImageView ivMainPlay;
    @NonNull public final ImageView ivPlay;
    @NonNull public final TextView tvEmojiCount;
    @NonNull public final TextView tvCommentCount;
    @NonNull public final TextView tvReactionCount;
    @NonNull public final ImageView iconOption;
    /**
     * The only action view typed ShapeableImageView. The other action views are ImageView, so the
     * layout must use ShapeableImageView or a subclass under this id, or bind throws
     * ClassCastException.
     */
    @NonNull public final ShapeableImageView ivActionEmoji;
    @NonNull public final ImageView ivActionComment;
    @NonNull public final ImageView ivActionShare;
    @NonNull public final TextView tvComment;
    @NonNull public final ImageView audioIcon;
    @NonNull public final ImageView parentAudioIcon;
    @NonNull public final ImageView parentPlayButton;
    @NonNull public final LottieAnimationView parentPlayVisualization;
    @NonNull public final ImageView playButton;
    @NonNull public final PlayerView playerView;

    /**
     * Seventeen ImageView and eleven TextView parameters, along with pairs of FrameLayout,
     * LinearLayout, PlayerView and MaterialCardView and three Lottie views, are matched by
     * position only. Swapping two parameters of the same type compiles and binds each field to the
     * other's view.
     */
    private StoryCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar, @NonNull TextView tvNickName, @NonNull ImageView ivGoldenV, @NonNull TextView tvPostTime, @NonNull ImageView ivVideo, @NonNull FrameLayout flCensored, @NonNull ShapeableImageView ivCensored, @NonNull FrameLayout coverContainer, @NonNull ImageView ivCover, @NonNull TextView tvContent, @NonNull LinearLayout llPlayVisualization, @NonNull LottieAnimationView playVisualization, @NonNull PlayerView videoView, @NonNull ImageView ivCommentAvatar, @NonNull MaterialCardView cvCooperation, @NonNull TextView tvCooperation, @NonNull MaterialCardView cvQuote, @NonNull ImageView ivQuoteAvatar, @NonNull TextView tvQuoteName, @NonNull TextView tvTime, @NonNull ImageView ivQuoteCover, @NonNull LinearLayout llQuotePlayVisualization, @NonNull TextView tvQuoteContent, @NonNull LottieAnimationView quotePlayVisualization, @NonNull ImageView ivQuotePlay, @NonNull ImageView ivMainPlay, @NonNull ImageView ivPlay, @NonNull TextView tvEmojiCount, @NonNull TextView tvCommentCount, @NonNull TextView tvReactionCount, @NonNull ImageView iconOption, @NonNull ShapeableImageView ivActionEmoji, @NonNull ImageView ivActionComment, @NonNull ImageView ivActionShare, @NonNull TextView tvComment, @NonNull ImageView audioIcon, @NonNull ImageView parentAudioIcon, @NonNull ImageView parentPlayButton, @NonNull LottieAnimationView parentPlayVisualization, @NonNull ImageView playButton, @NonNull PlayerView playerView) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvNickName = tvNickName;
        this.ivGoldenV = ivGoldenV;
        this.tvPostTime = tvPostTime;
        this.ivVideo = ivVideo;
        this.flCensored = flCensored;
        this.ivCensored = ivCensored;
        this.coverContainer = coverContainer;
        this.ivCover = ivCover;
        this.tvContent = tvContent;
        this.llPlayVisualization = llPlayVisualization;
        this.playVisualization = playVisualization;
        this.videoView = videoView;
        this.ivCommentAvatar = ivCommentAvatar;
        this.cvCooperation = cvCooperation;
        this.tvCooperation = tvCooperation;
        this.cvQuote = cvQuote;
        this.ivQuoteAvatar = ivQuoteAvatar;
        this.tvQuoteName = tvQuoteName;
        this.tvTime = tvTime;
        this.ivQuoteCover = ivQuoteCover;
        this.llQuotePlayVisualization = llQuotePlayVisualization;
        this.tvQuoteContent = tvQuoteContent;
        this.quotePlayVisualization = quotePlayVisualization;
        this.ivQuotePlay = ivQuotePlay;
        this.ivMainPlay = ivMainPlay;
        this.ivPlay = ivPlay;
        this.tvEmojiCount = tvEmojiCount;
        this.tvCommentCount = tvCommentCount;
        this.tvReactionCount = tvReactionCount;
        this.iconOption = iconOption;
        this.ivActionEmoji = ivActionEmoji;
        this.ivActionComment = ivActionComment;
        this.ivActionShare = ivActionShare;
        this.tvComment = tvComment;
        this.audioIcon = audioIcon;
        this.parentAudioIcon = parentAudioIcon;
        this.parentPlayButton = parentPlayButton;
        this.parentPlayVisualization = parentPlayVisualization;
        this.playButton = playButton;
        this.playerView = playerView;
    }

    /**
     * Covariant override returning ConstraintLayout, so callers reach the root without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent: the view is not attached, and the inflater builds no LayoutParams
     * from a container for the XML root.
     */
    @NonNull
    public static StoryCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent != null decides attachment, so (null) becomes (null, false) and (parent) becomes
     * (parent, true). This overload never pairs true with a null parent.
     */
    @NonNull
    public static StoryCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflate(inflater, parent, parent != null);
    }

    /**
     * Precondition: attachToParent true needs a non-null parent. Otherwise parent.addView throws
     * NullPointerException before any view is bound.
     */
    @NonNull
    public static StoryCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so that the call returns the item root itself, which bind
        // needs. The parent argument only lets the inflater build matching LayoutParams.
        View root = inflater.inflate(R.layout.item_integrated_story_view_holder, parent, false);
        if (attachToParent) {
            // Attaches after inflation, keeping the returned view the item root while it carries
            // LayoutParams built from parent.
            parent.addView(root);
        }
        // Both branches bind the same inflated root, so the binding's root is never parent.
        return bind(root);
    }

    @NonNull
    public static StoryCardBinding bind(@NonNull View rootView) {
        // One id variable is reused across all 41 lookups, so the throw after each lookup reports
        // the id that has just failed.
        int id;
        id = R.id.ivAvatar;
        // ViewBindings.findChildViewById walks the children of rootView, not rootView itself, and
        // yields null when nothing matches. The generic result is cast to the declared type on
        // assignment, so a view of a different class under this id throws ClassCastException.
        ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
        if (ivAvatar == null) {
            // Throws NullPointerException carrying the resource name in package:type/entry form.
            // Lookup stops here, so a second missing id is only reported after this one is
            // present.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tvNickName;
        TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
        if (tvNickName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.ivGoldenV;
        ImageView ivGoldenV = ViewBindings.findChildViewById(rootView, id);
        if (ivGoldenV == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tvPostTime;
        TextView tvPostTime = ViewBindings.findChildViewById(rootView, id);
        if (tvPostTime == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.ivVideo;
        ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
        if (ivVideo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.flCensored;
        // Typed FrameLayout to match the layout. If the tag becomes another ViewGroup class, this
        // local variable, the field and the constructor parameter must all change.
        FrameLayout flCensored = ViewBindings.findChildViewById(rootView, id);
        if (flCensored == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.ivCensored;
        ShapeableImageView ivCensored = ViewBindings.findChildViewById(rootView, id);
        if (ivCensored == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.coverContainer;
        FrameLayout coverContainer = ViewBindings.findChildViewById(rootView, id);
        if (coverContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.ivCover;
        ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
        if (ivCover == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tvContent;
        TextView tvContent = ViewBindings.findChildViewById(rootView, id);
        if (tvContent == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.llPlayVisualization;
        LinearLayout llPlayVisualization = ViewBindings.findChildViewById(rootView, id);
        if (llPlayVisualization == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.playVisualization;
        // A Lottie view found by id like any other; bind only retrieves it and leaves any
        // animation as the inflater created it.
        LottieAnimationView playVisualization = ViewBindings.findChildViewById(rootView, id);
        if (playVisualization == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.videoView;
        // The PlayerView is already built by the inflater when it is found here. bind neither
        // creates nor attaches a player.
        PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
        if (videoView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.ivCommentAvatar;
        ImageView ivCommentAvatar = ViewBindings.findChildViewById(rootView, id);
        if (ivCommentAvatar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.cvCooperation;
        // MaterialCardView lookup; a plain CardView under this id would fail the assignment cast.
        MaterialCardView cvCooperation = ViewBindings.findChildViewById(rootView, id);
        if (cvCooperation == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tvCooperation;
        TextView tvCooperation = ViewBindings.findChildViewById(rootView, id);
        if (tvCooperation == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.cvQuote;
        MaterialCardView cvQuote = ViewBindings.findChildViewById(rootView, id);
        if (cvQuote == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.ivQuoteAvatar;
        ImageView ivQuoteAvatar = ViewBindings.findChildViewById(rootView, id);
        if (ivQuoteAvatar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tvQuoteName;
        TextView tvQuoteName = ViewBindings.findChildViewById(rootView, id);
        if (tvQuoteName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tvTime;
        // This tvTime is a separate view from tvPostTime, each bound from its own id.
        TextView tvTime = ViewBindings.findChildViewById(rootView, id);
        if (tvTime == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.ivQuoteCover;
        ImageView ivQuoteCover = ViewBindings.findChildViewById(rootView, id);
        if (ivQuoteCover == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.llQuotePlayVisualization;
        LinearLayout llQuotePlayVisualization = ViewBindings.findChildViewById(rootView, id);
        if (llQuotePlayVisualization == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tvQuoteContent;
        TextView tvQuoteContent = ViewBindings.findChildViewById(rootView, id);
        if (tvQuoteContent == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.quotePlayVisualization;
        LottieAnimationView quotePlayVisualization = ViewBindings.findChildViewById(rootView, id);
        if (quotePlayVisualization == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.ivQuotePlay;
        ImageView ivQuotePlay = ViewBindings.findChildViewById(rootView, id);
        if (ivQuotePlay == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.ivMainPlay;
        ImageView ivMainPlay = ViewBindings.findChildViewById(rootView, id);
        if (ivMainPlay == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.ivPlay;
        // ivPlay, ivMainPlay, ivQuotePlay, playButton and parentPlayButton are five distinct
        // ImageView lookups from five ids. None is derived from another, and each must exist in
        // the layout.
        ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
        if (ivPlay == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tvEmojiCount;
        TextView tvEmojiCount = ViewBindings.findChildViewById(rootView, id);
        if (tvEmojiCount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tvCommentCount;
        TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
        if (tvCommentCount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tvReactionCount;
        TextView tvReactionCount = ViewBindings.findChildViewById(rootView, id);
        if (tvReactionCount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.iconOption;
        ImageView iconOption = ViewBindings.findChildViewById(rootView, id);
        if (iconOption == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.ivActionEmoji;
        // ShapeableImageView lookup; the layout must hold that class or a subclass under
        // ivActionEmoji.
        ShapeableImageView ivActionEmoji = ViewBindings.findChildViewById(rootView, id);
        if (ivActionEmoji == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.ivActionComment;
        ImageView ivActionComment = ViewBindings.findChildViewById(rootView, id);
        if (ivActionComment == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.ivActionShare;
        ImageView ivActionShare = ViewBindings.findChildViewById(rootView, id);
        if (ivActionShare == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tvComment;
        TextView tvComment = ViewBindings.findChildViewById(rootView, id);
        if (tvComment == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.audioIcon;
        ImageView audioIcon = ViewBindings.findChildViewById(rootView, id);
        if (audioIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.parentAudioIcon;
        ImageView parentAudioIcon = ViewBindings.findChildViewById(rootView, id);
        if (parentAudioIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.parentPlayButton;
        ImageView parentPlayButton = ViewBindings.findChildViewById(rootView, id);
        if (parentPlayButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.parentPlayVisualization;
        LottieAnimationView parentPlayVisualization = ViewBindings.findChildViewById(rootView, id);
        if (parentPlayVisualization == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.playButton;
        ImageView playButton = ViewBindings.findChildViewById(rootView, id);
        if (playButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.playerView;
        // The last of the 41 lookups. If it throws, the views already found are simply dropped
        // with the exception and no binding is returned.
        PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
        if (playerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root cast runs only after every child lookup has succeeded, so a root that is not a
        // ConstraintLayout throws ClassCastException at this point. The argument order here must
        // follow the constructor's parameter order exactly.
        return new StoryCardBinding((ConstraintLayout) rootView, ivAvatar, tvNickName, ivGoldenV, tvPostTime, ivVideo, flCensored, ivCensored, coverContainer, ivCover, tvContent, llPlayVisualization, playVisualization, videoView, ivCommentAvatar, cvCooperation, tvCooperation, cvQuote, ivQuoteAvatar, tvQuoteName, tvTime, ivQuoteCover, llQuotePlayVisualization, tvQuoteContent, quotePlayVisualization, ivQuotePlay, ivMainPlay, ivPlay, tvEmojiCount, tvCommentCount, tvReactionCount, iconOption, ivActionEmoji, ivActionComment, ivActionShare, tvComment, audioIcon, parentAudioIcon, parentPlayButton, parentPlayVisualization, playButton, playerView);
    }
}
