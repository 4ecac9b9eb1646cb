/*
 * Carries the views of a user page in final fields, all under a SwipeRefreshLayout root. These
 * include the app bar and toolbar, avatar and background images, name, description and follower
 * texts, message, share and more controls, a playing animation with its default image and
 * container, and a content list. Nothing here inflates or looks views up; an outside builder finds
 * them and passes them to the public constructor. getRoot returns the root as a SwipeRefreshLayout
 * so the page can drive refresh without casting.
 */
package tw.welvivel.miin.user_page.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;

/** Binding of fragment_user_page.xml; app.ui.screen.BindingInflater looks up the views and builds it. */
public final class FragmentUserPageBinding implements ViewBinding {
    /**
     * Typed as SwipeRefreshLayout; swipeRefreshLayout below has the same type and is a separate
     * field, so the constructor accepts the same object for both or two distinct views without
     * checking.
     */
    @NonNull private final SwipeRefreshLayout rootView;
    @NonNull public final AppBarLayout appbar;
    @NonNull public final ConstraintLayout clPlayChannel;
    @NonNull public final ImageView iconBack;
    @NonNull public final AppCompatTextView idPlayChannel;
    @NonNull public final ConstraintLayout introClickArea;
    @NonNull public final ShapeableImageView ivAvatar;
    @NonNull public final ImageView ivBackground;
    @NonNull public final ImageView ivGoldenCheck;
    @NonNull public final ImageView ivMessage;
    @NonNull public final ImageView ivMore;
    @NonNull public final AppCompatImageView ivPrivate;
    @NonNull public final ImageView ivShare;
    @NonNull public final LinearLayout llMessage;
    @NonNull public final LottieAnimationView playing;
    @NonNull public final AppCompatImageView playingDefault;
    @NonNull public final FrameLayout playingLayout;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull public final TextView title;
    @NonNull public final Toolbar toolbar;
    /**
     * Typed LinearLayout, not TextView, so text cannot be set on it directly.
     */
    @NonNull public final LinearLayout tvChat;
    @NonNull public final TextView tvDescription;
    @NonNull public final TextView tvFollowState;
    @NonNull public final TextView tvFollower;
    @NonNull public final TextView tvMessage;
    @NonNull public final TextView tvMore;
    @NonNull public final TextView tvNickname;
    @NonNull public final TextView username;

    public FragmentUserPageBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull AppBarLayout appbar,
            @NonNull ConstraintLayout clPlayChannel,
            @NonNull ImageView iconBack,
            @NonNull AppCompatTextView idPlayChannel,
            @NonNull ConstraintLayout introClickArea,
            @NonNull ShapeableImageView ivAvatar,
            @NonNull ImageView ivBackground,
            @NonNull ImageView ivGoldenCheck,
            @NonNull ImageView ivMessage,
            @NonNull ImageView ivMore,
            @NonNull AppCompatImageView ivPrivate,
            @NonNull ImageView ivShare,
            @NonNull LinearLayout llMessage,
            @NonNull LottieAnimationView playing,
            @NonNull AppCompatImageView playingDefault,
            @NonNull FrameLayout playingLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout swipeRefreshLayout,
            @NonNull TextView title,
            @NonNull Toolbar toolbar,
            @NonNull LinearLayout tvChat,
            @NonNull TextView tvDescription,
            @NonNull TextView tvFollowState,
            @NonNull TextView tvFollower,
            @NonNull TextView tvMessage,
            @NonNull TextView tvMore,
            @NonNull TextView tvNickname,
            @NonNull TextView username) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.clPlayChannel = clPlayChannel;
        this.iconBack = iconBack;
        this.idPlayChannel = idPlayChannel;
        this.introClickArea = introClickArea;
        this.ivAvatar = ivAvatar;
        this.ivBackground = ivBackground;
        this.ivGoldenCheck = ivGoldenCheck;
        this.ivMessage = ivMessage;
        this.ivMore = ivMore;
        this.ivPrivate = ivPrivate;
        this.ivShare = ivShare;
        this.llMessage = llMessage;
        this.playing = playing;
        this.playingDefault = playingDefault;
        this.playingLayout = playingLayout;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.title = title;
        this.toolbar = toolbar;
        this.tvChat = tvChat;
        this.tvDescription = tvDescription;
        this.tvFollowState = tvFollowState;
        this.tvFollower = tvFollower;
        this.tvMessage = tvMessage;
        this.tvMore = tvMore;
        this.tvNickname = tvNickname;
        this.username = username;
    }

    /**
     * Overrides ViewBinding.getRoot with a narrower return type so callers get the
     * SwipeRefreshLayout directly.
     */
    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }
}
