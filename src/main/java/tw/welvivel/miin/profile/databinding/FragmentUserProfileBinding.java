/*
 * Binds the thirty child views of the fragment_user_profile layout to public final fields under a
 * CoordinatorLayout root. inflate builds the tree and calls bind, and bind can also be used alone
 * on an existing tree. bind collects every view by id, rejects the tree with a
 * NullPointerException if any lookup came back empty, and only then builds the object. The fields
 * and the root never change after construction, so one instance stays tied to one view tree.
 */
package tw.welvivel.miin.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import tw.welvivel.miin.R;

/** Hand-written stand-in for the class the view-binding generator would write for fragment_user_profile.xml. */
public final class FragmentUserProfileBinding implements ViewBinding {
    /**
     * Only getRoot reads this; bind sets it by casting the view it was given, so the root must
     * really be a CoordinatorLayout.
     */
    @NonNull private final CoordinatorLayout rootView;
    /**
     * The public fields are named after their ids and stay fixed once set. idPlayChannel,
     * introClickArea and playingDefault are typed as plain View, so any view class in the XML
     * satisfies them.
     */
    @NonNull public final AppBarLayout appbar;
    @NonNull public final ImageView ivBackground;
    @NonNull public final View idPlayChannel;
    @NonNull public final ImageView ivAvatar;
    @NonNull public final ImageView ivEdit;
    @NonNull public final ImageView ivGoldenCheck;
    @NonNull public final ImageView ivMore;
    @NonNull public final ImageView ivPrivate;
    @NonNull public final ImageView ivShare;
    @NonNull public final TextView tvNickname;
    @NonNull public final TextView username;
    @NonNull public final TextView tvDescription;
    @NonNull public final View introClickArea;
    @NonNull public final TextView tvFollower;
    @NonNull public final TextView tvFollowerCount;
    @NonNull public final TextView tvHost;
    @NonNull public final TextView tvHostCount;
    @NonNull public final TextView tvMore;
    @NonNull public final ConstraintLayout clPlayChannel;
    @NonNull public final FrameLayout playingLayout;
    @NonNull public final LottieAnimationView playing;
    @NonNull public final View playingDefault;
    @NonNull public final Toolbar toolbar;
    @NonNull public final ImageView iconBack;
    @NonNull public final TextView title;
    @NonNull public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final LinearLayout llMessage;
    @NonNull public final ImageView ivMessage;
    @NonNull public final TextView tvMessage;

    /**
     * Reached only through bind. Arguments are positional, and runs of the same type (ivEdit
     * through ivShare are all ImageView, tvFollower through tvMore all TextView) mean a swapped
     * pair compiles silently, so keep this order equal to the call in bind.
     */
    private FragmentUserProfileBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar, @NonNull ImageView ivBackground, @NonNull View idPlayChannel, @NonNull ImageView ivAvatar, @NonNull ImageView ivEdit, @NonNull ImageView ivGoldenCheck, @NonNull ImageView ivMore, @NonNull ImageView ivPrivate, @NonNull ImageView ivShare, @NonNull TextView tvNickname, @NonNull TextView username, @NonNull TextView tvDescription, @NonNull View introClickArea, @NonNull TextView tvFollower, @NonNull TextView tvFollowerCount, @NonNull TextView tvHost, @NonNull TextView tvHostCount, @NonNull TextView tvMore, @NonNull ConstraintLayout clPlayChannel, @NonNull FrameLayout playingLayout, @NonNull LottieAnimationView playing, @NonNull View playingDefault, @NonNull Toolbar toolbar, @NonNull ImageView iconBack, @NonNull TextView title, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView recyclerView, @NonNull LinearLayout llMessage, @NonNull ImageView ivMessage, @NonNull TextView tvMessage) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.ivBackground = ivBackground;
        this.idPlayChannel = idPlayChannel;
        this.ivAvatar = ivAvatar;
        this.ivEdit = ivEdit;
        this.ivGoldenCheck = ivGoldenCheck;
        this.ivMore = ivMore;
        this.ivPrivate = ivPrivate;
        this.ivShare = ivShare;
        this.tvNickname = tvNickname;
        this.username = username;
        this.tvDescription = tvDescription;
        this.introClickArea = introClickArea;
        this.tvFollower = tvFollower;
        this.tvFollowerCount = tvFollowerCount;
        this.tvHost = tvHost;
        this.tvHostCount = tvHostCount;
        this.tvMore = tvMore;
        this.clPlayChannel = clPlayChannel;
        this.playingLayout = playingLayout;
        this.playing = playing;
        this.playingDefault = playingDefault;
        this.toolbar = toolbar;
        this.iconBack = iconBack;
        this.title = title;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
        this.llMessage = llMessage;
        this.ivMessage = ivMessage;
        this.tvMessage = tvMessage;
    }

    /**
     * Returns the CoordinatorLayout that bind received; no lookup happens here.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so no parent is available for building the root's layout
     * params from its XML attributes.
     */
    @NonNull
    public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, which keeps its return value the layout's own
     * root. When a parent is given it is still used to build that root's layout params, and the
     * attaching, if asked for, is done next.
     */
    @NonNull
    public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_user_profile, parent, false);
        // A null parent with attachToParent true throws a NullPointerException on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any tree containing these ids, searched from rootView down through its descendants.
     * The Toolbar lookup expects the androidx.appcompat class, and a view of an incompatible class
     * under that id throws ClassCastException at the assignment.
     */
    @NonNull
    public static FragmentUserProfileBinding bind(@NonNull View rootView) {
        AppBarLayout appbar = rootView.findViewById(R.id.appbar);
        ImageView ivBackground = rootView.findViewById(R.id.ivBackground);
        View idPlayChannel = rootView.findViewById(R.id.idPlayChannel);
        ImageView ivAvatar = rootView.findViewById(R.id.ivAvatar);
        ImageView ivEdit = rootView.findViewById(R.id.ivEdit);
        ImageView ivGoldenCheck = rootView.findViewById(R.id.ivGoldenCheck);
        ImageView ivMore = rootView.findViewById(R.id.ivMore);
        ImageView ivPrivate = rootView.findViewById(R.id.ivPrivate);
        ImageView ivShare = rootView.findViewById(R.id.ivShare);
        TextView tvNickname = rootView.findViewById(R.id.tvNickname);
        TextView username = rootView.findViewById(R.id.username);
        TextView tvDescription = rootView.findViewById(R.id.tvDescription);
        View introClickArea = rootView.findViewById(R.id.introClickArea);
        TextView tvFollower = rootView.findViewById(R.id.tvFollower);
        TextView tvFollowerCount = rootView.findViewById(R.id.tvFollowerCount);
        TextView tvHost = rootView.findViewById(R.id.tvHost);
        TextView tvHostCount = rootView.findViewById(R.id.tvHostCount);
        TextView tvMore = rootView.findViewById(R.id.tvMore);
        ConstraintLayout clPlayChannel = rootView.findViewById(R.id.clPlayChannel);
        FrameLayout playingLayout = rootView.findViewById(R.id.playingLayout);
        LottieAnimationView playing = rootView.findViewById(R.id.playing);
        View playingDefault = rootView.findViewById(R.id.playingDefault);
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        ImageView iconBack = rootView.findViewById(R.id.iconBack);
        TextView title = rootView.findViewById(R.id.title);
        SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        LinearLayout llMessage = rootView.findViewById(R.id.llMessage);
        ImageView ivMessage = rootView.findViewById(R.id.ivMessage);
        TextView tvMessage = rootView.findViewById(R.id.tvMessage);
        // One combined check, so the thrown message cannot say which of the thirty ids is missing.
        // Any field added to the class needs a matching lookup, a term here and a constructor
        // argument.
        if (appbar == null || ivBackground == null || idPlayChannel == null || ivAvatar == null || ivEdit == null || ivGoldenCheck == null || ivMore == null || ivPrivate == null || ivShare == null || tvNickname == null || username == null || tvDescription == null || introClickArea == null || tvFollower == null || tvFollowerCount == null || tvHost == null || tvHostCount == null || tvMore == null || clPlayChannel == null || playingLayout == null || playing == null || playingDefault == null || toolbar == null || iconBack == null || title == null || swipeRefreshLayout == null || recyclerView == null || llMessage == null || ivMessage == null || tvMessage == null) {
            throw new NullPointerException("Missing required view in fragment_user_profile");
        }
        // The cast follows the null check, so a tree whose ids are all present but whose root is
        // not a CoordinatorLayout fails here with ClassCastException.
        return new FragmentUserProfileBinding((CoordinatorLayout) rootView, appbar, ivBackground, idPlayChannel, ivAvatar, ivEdit, ivGoldenCheck, ivMore, ivPrivate, ivShare, tvNickname, username, tvDescription, introClickArea, tvFollower, tvFollowerCount, tvHost, tvHostCount, tvMore, clPlayChannel, playingLayout, playing, playingDefault, toolbar, iconBack, title, swipeRefreshLayout, recyclerView, llMessage, ivMessage, tvMessage);
    }
}
