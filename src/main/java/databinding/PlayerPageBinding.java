/*
 * Binds player_page to typed fields for its toolbar icons, cover and avatar images, playback
 * buttons, seek bar, video surface and text labels. inflate creates the tree, and bind looks up
 * all 26 child views by id. bind rejects the layout if any view is absent, then passes the views
 * with the root to the private constructor. Two ConstraintLayout Group fields let callers change
 * the visibility of whole sets of views at once; which views each set holds is fixed by the XML.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import com.google.android.exoplayer2.ui.PlayerView;
import tw.welvivel.miin.R;

/** Hand-written view binding for player_page.xml (PlayerPageDialogFragment: the full player sheet). */
public final class PlayerPageBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    /**
     * Declared as FrameLayout, so the toolbar id must name a FrameLayout or a subclass of it.
     * bind's assignment casts findViewById's generic result to this type.
     */
    @NonNull public final FrameLayout toolbar;
    @NonNull public final ImageView iconBack;
    @NonNull public final ImageView iconOption;
    @NonNull public final ImageView ivAvatar;
    @NonNull public final ImageView ivCover;
    @NonNull public final ImageView ivEmoji;
    @NonNull public final ImageView ivGoldenCheck;
    @NonNull public final ImageView ivNext;
    @NonNull public final ImageView ivPlay;
    @NonNull public final ImageView ivPlayMode;
    @NonNull public final ImageView ivPrevious;
    @NonNull public final ImageView ivTalkHeadCover;
    @NonNull public final ImageView ivTalkingHeadAvatar;
    @NonNull public final ImageView ivTalkingHeadGoldenV;
    /**
     * Setting a Group's visibility applies to every view it references. Toggling normalGroup and
     * talkingHeadGroup therefore switches blocks of the page in one call.
     */
    @NonNull public final Group normalGroup;
    @NonNull public final Group talkingHeadGroup;
    /**
     * The binding sets no range or listener on the seek bar. Its progress scale and its link to
     * playback position are up to the code that drives it.
     */
    @NonNull public final SeekBar seekBar;
    /**
     * ExoPlayer's PlayerView. The binding only finds it, and attaching a player to it is left to
     * the caller.
     */
    @NonNull public final PlayerView surface;
    @NonNull public final TextView tvAuthor;
    @NonNull public final TextView tvDuration;
    @NonNull public final TextView tvGotoStory;
    @NonNull public final TextView tvPosition;
    @NonNull public final TextView tvSpeed;
    @NonNull public final TextView tvTalkingHeadAuthor;
    @NonNull public final TextView tvTalkingHeadTitle;
    @NonNull public final TextView tvTitle;

    /**
     * Private, and called only from bind after every argument has passed the null check. The
     * argument order must match the field list exactly: many neighbouring parameters share a type,
     * so swapping two of them would still compile.
     */
    private PlayerPageBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout toolbar, @NonNull ImageView iconBack, @NonNull ImageView iconOption, @NonNull ImageView ivAvatar, @NonNull ImageView ivCover, @NonNull ImageView ivEmoji, @NonNull ImageView ivGoldenCheck, @NonNull ImageView ivNext, @NonNull ImageView ivPlay, @NonNull ImageView ivPlayMode, @NonNull ImageView ivPrevious, @NonNull ImageView ivTalkHeadCover, @NonNull ImageView ivTalkingHeadAvatar, @NonNull ImageView ivTalkingHeadGoldenV, @NonNull Group normalGroup, @NonNull Group talkingHeadGroup, @NonNull SeekBar seekBar, @NonNull PlayerView surface, @NonNull TextView tvAuthor, @NonNull TextView tvDuration, @NonNull TextView tvGotoStory, @NonNull TextView tvPosition, @NonNull TextView tvSpeed, @NonNull TextView tvTalkingHeadAuthor, @NonNull TextView tvTalkingHeadTitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.iconBack = iconBack;
        this.iconOption = iconOption;
        this.ivAvatar = ivAvatar;
        this.ivCover = ivCover;
        this.ivEmoji = ivEmoji;
        this.ivGoldenCheck = ivGoldenCheck;
        this.ivNext = ivNext;
        this.ivPlay = ivPlay;
        this.ivPlayMode = ivPlayMode;
        this.ivPrevious = ivPrevious;
        this.ivTalkHeadCover = ivTalkHeadCover;
        this.ivTalkingHeadAvatar = ivTalkingHeadAvatar;
        this.ivTalkingHeadGoldenV = ivTalkingHeadGoldenV;
        this.normalGroup = normalGroup;
        this.talkingHeadGroup = talkingHeadGroup;
        this.seekBar = seekBar;
        this.surface = surface;
        this.tvAuthor = tvAuthor;
        this.tvDuration = tvDuration;
        this.tvGotoStory = tvGotoStory;
        this.tvPosition = tvPosition;
        this.tvSpeed = tvSpeed;
        this.tvTalkingHeadAuthor = tvTalkingHeadAuthor;
        this.tvTalkingHeadTitle = tvTalkingHeadTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayerPageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes from player_page are not
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayerPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is player_page's own root, which bind casts.
        // With attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.player_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayerPageBinding bind(@NonNull View rootView) {
        // Each lookup's result is cast to the declared type on assignment. An id that names a view
        // of another type therefore throws a ClassCastException here, before the null check below
        // runs.
        FrameLayout toolbar = rootView.findViewById(R.id.toolbar);
        ImageView iconBack = rootView.findViewById(R.id.iconBack);
        ImageView iconOption = rootView.findViewById(R.id.iconOption);
        ImageView ivAvatar = rootView.findViewById(R.id.ivAvatar);
        ImageView ivCover = rootView.findViewById(R.id.ivCover);
        ImageView ivEmoji = rootView.findViewById(R.id.ivEmoji);
        ImageView ivGoldenCheck = rootView.findViewById(R.id.ivGoldenCheck);
        ImageView ivNext = rootView.findViewById(R.id.ivNext);
        ImageView ivPlay = rootView.findViewById(R.id.ivPlay);
        ImageView ivPlayMode = rootView.findViewById(R.id.ivPlayMode);
        ImageView ivPrevious = rootView.findViewById(R.id.ivPrevious);
        ImageView ivTalkHeadCover = rootView.findViewById(R.id.ivTalkHeadCover);
        ImageView ivTalkingHeadAvatar = rootView.findViewById(R.id.ivTalkingHeadAvatar);
        ImageView ivTalkingHeadGoldenV = rootView.findViewById(R.id.ivTalkingHeadGoldenV);
        // A Group is itself a view in the ConstraintLayout tree, so findViewById locates it like
        // any child.
        Group normalGroup = rootView.findViewById(R.id.normalGroup);
        Group talkingHeadGroup = rootView.findViewById(R.id.talkingHeadGroup);
        SeekBar seekBar = rootView.findViewById(R.id.seekBar);
        // Like every lookup here, findViewById searches the root and all its descendants, so the
        // surface may sit at any depth.
        PlayerView surface = rootView.findViewById(R.id.surface);
        TextView tvAuthor = rootView.findViewById(R.id.tvAuthor);
        TextView tvDuration = rootView.findViewById(R.id.tvDuration);
        TextView tvGotoStory = rootView.findViewById(R.id.tvGotoStory);
        TextView tvPosition = rootView.findViewById(R.id.tvPosition);
        TextView tvSpeed = rootView.findViewById(R.id.tvSpeed);
        TextView tvTalkingHeadAuthor = rootView.findViewById(R.id.tvTalkingHeadAuthor);
        TextView tvTalkingHeadTitle = rootView.findViewById(R.id.tvTalkingHeadTitle);
        TextView tvTitle = rootView.findViewById(R.id.tvTitle);
        // A single missing id among the 26 rejects the whole layout. The message names the layout
        // but not which view was absent.
        if (toolbar == null || iconBack == null || iconOption == null || ivAvatar == null || ivCover == null || ivEmoji == null || ivGoldenCheck == null || ivNext == null || ivPlay == null || ivPlayMode == null || ivPrevious == null || ivTalkHeadCover == null || ivTalkingHeadAvatar == null || ivTalkingHeadGoldenV == null || normalGroup == null || talkingHeadGroup == null || seekBar == null || surface == null || tvAuthor == null || tvDuration == null || tvGotoStory == null || tvPosition == null || tvSpeed == null || tvTalkingHeadAuthor == null || tvTalkingHeadTitle == null || tvTitle == null) {
            throw new NullPointerException("Missing required view in player_page");
        }
        // The root is cast last. A player_page whose root is not a ConstraintLayout throws a
        // ClassCastException only after all the lookups have succeeded.
        return new PlayerPageBinding((ConstraintLayout) rootView, toolbar, iconBack, iconOption, ivAvatar, ivCover, ivEmoji, ivGoldenCheck, ivNext, ivPlay, ivPlayMode, ivPrevious, ivTalkHeadCover, ivTalkingHeadAvatar, ivTalkingHeadGoldenV, normalGroup, talkingHeadGroup, seekBar, surface, tvAuthor, tvDuration, tvGotoStory, tvPosition, tvSpeed, tvTalkingHeadAuthor, tvTalkingHeadTitle, tvTitle);
    }
}
