/*
 * Holds typed references to the home screen's views for HomeActivity and its helpers. Every view
 * is given at construction and never changed. Unlike WeldeLiaBinding, this class does no look-ups
 * itself: whoever calls the public constructor must supply every view. Nothing here checks those
 * views beyond the @NonNull annotations, which are not enforced at run time. getRoot returns the
 * coordinator given first, and one view is exposed under two field names, so both names refer to
 * the same object.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.meldedex.lib.MeldeDexView;
import tw.welvivel.common.ui.LoadingView;

/**
 * Hand-written stand-in for the class the view-binding generator would write for activity_home.xml.
 * Fields carry the names HomeActivity reads; the constructor keeps the order HomeActivityBindingInflater
 * passes the views in; HomeActivityBindingInflater does the inflating and the look-ups.
 */
public final class ActivityHomeBinding implements ViewBinding {
    /**
     * Private, unlike the other fields; callers reach it through getRoot.
     */
    @NonNull private final CoordinatorLayout rootView;
    @NonNull public final BottomNavigationView bottomNavigation;
    @NonNull public final LinearLayout btnScan;
    @NonNull public final LinearLayout btnShare;
    @NonNull public final ConstraintLayout clAddFriend;
    @NonNull public final CoordinatorLayout contentContainer;
    @NonNull public final ConstraintLayout clMiniPlayer;
    @NonNull public final FrameLayout flFullScreen;
    @NonNull public final LinearLayout llImagePicker;
    @NonNull public final FrameLayout fragmentContainer;
    @NonNull public final ImageView ivAlbumArrow;
    @NonNull public final ShapeableImageView ivAvatar;
    @NonNull public final ImageView ivClose;
    @NonNull public final ImageView ivFullScreen;
    @NonNull public final ImageView ivPlayPause;
    @NonNull public final ImageView ivQrCode;
    @NonNull public final AppCompatImageView ivScan;
    @NonNull public final ConstraintLayout llPickerToolbar;
    @NonNull public final LoadingView loadingView;
    @NonNull public final FrameLayout mainCard;
    @NonNull public final PlayerView pvFullScreen;
    @NonNull public final MeldeDexView pvTalkingHead;
    @NonNull public final RecyclerView rvAlbum;
    @NonNull public final RecyclerView rvImage;
    @NonNull public final Group scanGroup;
    @NonNull public final DecoratedBarcodeView scanner;
    @NonNull public final Group shareGroup;
    @NonNull public final ViewPager2 storyTouchArea;
    @NonNull public final CardView talkingHeadContainer;
    @NonNull public final ImageView ivPickerClose;
    @NonNull public final TextView tvNickName;
    @NonNull public final TextView btnMyCode;
    @NonNull public final TextView tvAlbumName;
    @NonNull public final AppCompatTextView tvSelectedImage;
    @NonNull public final TextView tvUserName;
    @NonNull public final View vMask;
    @NonNull public final View vStatusBar;
    /** The talking-head player view, also read under this name (HomeActivityPlayerBinder). */
    @NonNull public final MeldeDexView meldeDexView;

    /**
     * Arguments are taken by position, and several parameter names differ from the fields they
     * fill: flImagePicker goes to llImagePicker, ivArrow to ivAlbumArrow, ivQrcode to ivQrCode,
     * rvAlbumPicker to rvAlbum, rvPicker to rvImage, tvCancel to ivPickerClose, tvScanCard to
     * btnMyCode, tvSelectAlbum to tvAlbumName and vPlaceHolder to vStatusBar. Neighbouring
     * parameters often share a type, such as the ImageView run from ivArrow to ivQrcode and the
     * two RecyclerViews. A swapped argument there still compiles and binds the wrong view.
     */
    public ActivityHomeBinding(@NonNull CoordinatorLayout rootView, @NonNull BottomNavigationView bottomNavigation,
            @NonNull LinearLayout btnScan, @NonNull LinearLayout btnShare, @NonNull ConstraintLayout clAddFriend,
            @NonNull CoordinatorLayout contentContainer, @NonNull ConstraintLayout clMiniPlayer,
            @NonNull FrameLayout flFullScreen, @NonNull LinearLayout flImagePicker, @NonNull FrameLayout fragmentContainer,
            @NonNull ImageView ivArrow, @NonNull ShapeableImageView ivAvatar, @NonNull ImageView ivClose,
            @NonNull ImageView ivFullScreen, @NonNull ImageView ivPlayPause, @NonNull ImageView ivQrcode,
            @NonNull AppCompatImageView ivScan, @NonNull ConstraintLayout llPickerToolbar, @NonNull LoadingView loadingView,
            @NonNull FrameLayout mainCard, @NonNull PlayerView pvFullScreen, @NonNull MeldeDexView pvTalkingHead,
            @NonNull RecyclerView rvAlbumPicker, @NonNull RecyclerView rvPicker, @NonNull Group scanGroup,
            @NonNull DecoratedBarcodeView scanner, @NonNull Group shareGroup, @NonNull ViewPager2 storyTouchArea,
            @NonNull CardView talkingHeadContainer, @NonNull ImageView tvCancel, @NonNull TextView tvNickName,
            @NonNull TextView tvScanCard, @NonNull TextView tvSelectAlbum, @NonNull AppCompatTextView tvSelectedImage,
            @NonNull TextView tvUserName, @NonNull View vMask, @NonNull View vPlaceHolder) {
        // Each assignment stores the argument as given; no view is copied, wrapped or checked for
        // null.
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.btnScan = btnScan;
        this.btnShare = btnShare;
        this.clAddFriend = clAddFriend;
        this.contentContainer = contentContainer;
        this.clMiniPlayer = clMiniPlayer;
        this.flFullScreen = flFullScreen;
        // The picker container is a LinearLayout even though its parameter is named flImagePicker.
        this.llImagePicker = flImagePicker;
        this.fragmentContainer = fragmentContainer;
        this.ivAlbumArrow = ivArrow;
        this.ivAvatar = ivAvatar;
        this.ivClose = ivClose;
        this.ivFullScreen = ivFullScreen;
        this.ivPlayPause = ivPlayPause;
        this.ivQrCode = ivQrcode;
        this.ivScan = ivScan;
        this.llPickerToolbar = llPickerToolbar;
        this.loadingView = loadingView;
        this.mainCard = mainCard;
        this.pvFullScreen = pvFullScreen;
        this.pvTalkingHead = pvTalkingHead;
        // Same object as pvTalkingHead, so a change to either assignment must keep the two in
        // step.
        this.meldeDexView = pvTalkingHead;
        // The album list and the image list are both RecyclerViews, so their order here must match
        // the caller's argument order.
        this.rvAlbum = rvAlbumPicker;
        this.rvImage = rvPicker;
        this.scanGroup = scanGroup;
        this.scanner = scanner;
        this.shareGroup = shareGroup;
        this.storyTouchArea = storyTouchArea;
        this.talkingHeadContainer = talkingHeadContainer;
        // tvCancel is typed as an ImageView and is stored as ivPickerClose.
        this.ivPickerClose = tvCancel;
        this.tvNickName = tvNickName;
        // tvScanCard is stored under the name btnMyCode, and callers read only the field name.
        this.btnMyCode = tvScanCard;
        this.tvAlbumName = tvSelectAlbum;
        this.tvSelectedImage = tvSelectedImage;
        this.tvUserName = tvUserName;
        this.vMask = vMask;
        // The last parameter, vPlaceHolder, is stored as vStatusBar.
        this.vStatusBar = vPlaceHolder;
    }

    /**
     * Returns the coordinator passed first to the constructor, as the ViewBinding contract expects
     * of getRoot.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
