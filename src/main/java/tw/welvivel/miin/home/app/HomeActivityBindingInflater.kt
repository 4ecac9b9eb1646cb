/*
 * Inflates the home screen layout and turns it into an ActivityHomeBinding by finding each
 * required child view by ID. The object is itself a function from LayoutInflater to binding, so it
 * can be passed wherever such a factory is expected. Lookups run one after another inside a
 * labelled block. If every view is found, the binding is built from them and returned; otherwise
 * control falls out of the block and a NullPointerException naming the first missing ID is thrown.
 * Nothing is stored between calls, so each invocation inflates a fresh view tree.
 */
package tw.welvivel.miin.home.app

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2

import com.meldedex.lib.MeldeDexView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.imageview.ShapeableImageView
import com.journeyapps.barcodescanner.DecoratedBarcodeView

import databinding.ActivityHomeBinding
import tw.welvivel.common.ui.LoadingView
import tw.welvivel.miin.R

object HomeActivityBindingInflater : (LayoutInflater) -> ActivityHomeBinding {
    override fun invoke(inflater: LayoutInflater): ActivityHomeBinding {
        // No parent is given and attachToRoot is false, so the root comes back detached and is not
        // measured against any parent's layout params; the caller is responsible for attaching it.
        val view = inflater.inflate(R.layout.activity_home, null, false)
        // Every required child is looked up in turn; the first missing one is reported by its ID.
        var id = R.id.appCompatImageView
        // run is inline, so return@bind leaves only this block and falls through to the throw
        // below, while the plain return at the end exits invoke with the finished binding.
        run bind@{
            // Looked up only to require that it exists; the result is discarded and never passed
            // to the binding.
            ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.appCompatImageView) ?: return@bind
            // id is updated just before each lookup so that a null result leaves it holding the
            // failing ID; e.g. if bottomNavigation is absent, id stays R.id.bottomNavigation when
            // the block exits.
            id = R.id.bottomNavigation
            val bottomNavigation = ViewBindings.findChildViewById<BottomNavigationView>(view, R.id.bottomNavigation) ?: return@bind
            id = R.id.btnScan
            val btnScan = ViewBindings.findChildViewById<LinearLayout>(view, R.id.btnScan) ?: return@bind
            id = R.id.btnShare
            val btnShare = ViewBindings.findChildViewById<LinearLayout>(view, R.id.btnShare) ?: return@bind
            id = R.id.clAddFriend
            val clAddFriend = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.clAddFriend) ?: return@bind
            // The layout's root must be a CoordinatorLayout, or this cast throws
            // ClassCastException instead of the missing-view error; it sits among the lookups but
            // does not depend on any of them.
            val root = view as CoordinatorLayout
            id = R.id.clMiniPlayer
            val clMiniPlayer = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.clMiniPlayer) ?: return@bind
            id = R.id.flFullScreen
            val flFullScreen = ViewBindings.findChildViewById<FrameLayout>(view, R.id.flFullScreen) ?: return@bind
            id = R.id.flImagePicker
            val flImagePicker = ViewBindings.findChildViewById<LinearLayout>(view, R.id.flImagePicker) ?: return@bind
            id = R.id.fragmentContainer
            val fragmentContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fragmentContainer) ?: return@bind
            id = R.id.ivArrow
            val ivArrow = ViewBindings.findChildViewById<ImageView>(view, R.id.ivArrow) ?: return@bind
            id = R.id.ivAvatar
            val ivAvatar = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.ivAvatar) ?: return@bind
            id = R.id.ivClose
            val ivClose = ViewBindings.findChildViewById<ImageView>(view, R.id.ivClose) ?: return@bind
            id = R.id.ivFullScreen
            val ivFullScreen = ViewBindings.findChildViewById<ImageView>(view, R.id.ivFullScreen) ?: return@bind
            id = R.id.ivPlayPause
            val ivPlayPause = ViewBindings.findChildViewById<ImageView>(view, R.id.ivPlayPause) ?: return@bind
            id = R.id.ivQrcode
            val ivQrcode = ViewBindings.findChildViewById<ImageView>(view, R.id.ivQrcode) ?: return@bind
            id = R.id.ivScan
            val ivScan = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivScan) ?: return@bind
            id = R.id.llPickerToolbar
            val llPickerToolbar = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.llPickerToolbar) ?: return@bind
            id = R.id.loadingView
            val loadingView = ViewBindings.findChildViewById<LoadingView>(view, R.id.loadingView) ?: return@bind
            id = R.id.mainCard
            val mainCard = ViewBindings.findChildViewById<FrameLayout>(view, R.id.mainCard) ?: return@bind
            id = R.id.pvFullScreen
            val pvFullScreen = ViewBindings.findChildViewById<PlayerView>(view, R.id.pvFullScreen) ?: return@bind
            id = R.id.pvTalkingHead
            val pvTalkingHead = ViewBindings.findChildViewById<MeldeDexView>(view, R.id.pvTalkingHead) ?: return@bind
            id = R.id.rvAlbumPicker
            val rvAlbumPicker = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvAlbumPicker) ?: return@bind
            id = R.id.rvPicker
            val rvPicker = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvPicker) ?: return@bind
            id = R.id.scanGroup
            val scanGroup = ViewBindings.findChildViewById<Group>(view, R.id.scanGroup) ?: return@bind
            id = R.id.scanner
            val scanner = ViewBindings.findChildViewById<DecoratedBarcodeView>(view, R.id.scanner) ?: return@bind
            id = R.id.scannerContainer
            // Like appCompatImageView, scannerContainer is checked for presence but not kept.
            ViewBindings.findChildViewById<CardView>(view, R.id.scannerContainer) ?: return@bind
            id = R.id.shareGroup
            val shareGroup = ViewBindings.findChildViewById<Group>(view, R.id.shareGroup) ?: return@bind
            id = R.id.storyTouchArea
            val storyTouchArea = ViewBindings.findChildViewById<ViewPager2>(view, R.id.storyTouchArea) ?: return@bind
            id = R.id.talkingHeadContainer
            val talkingHeadContainer = ViewBindings.findChildViewById<CardView>(view, R.id.talkingHeadContainer) ?: return@bind
            id = R.id.textView9
            // textView9, and tvScan below, are likewise only required to exist.
            ViewBindings.findChildViewById<TextView>(view, R.id.textView9) ?: return@bind
            id = R.id.tvCancel
            val tvCancel = ViewBindings.findChildViewById<ImageView>(view, R.id.tvCancel) ?: return@bind
            id = R.id.tvNickName
            val tvNickName = ViewBindings.findChildViewById<TextView>(view, R.id.tvNickName) ?: return@bind
            id = R.id.tvScan
            ViewBindings.findChildViewById<TextView>(view, R.id.tvScan) ?: return@bind
            id = R.id.tvScanCard
            val tvScanCard = ViewBindings.findChildViewById<TextView>(view, R.id.tvScanCard) ?: return@bind
            id = R.id.tvSelectAlbum
            val tvSelectAlbum = ViewBindings.findChildViewById<TextView>(view, R.id.tvSelectAlbum) ?: return@bind
            id = R.id.tvSelectedImage
            val tvSelectedImage = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvSelectedImage) ?: return@bind
            id = R.id.tvUserName
            val tvUserName = ViewBindings.findChildViewById<TextView>(view, R.id.tvUserName) ?: return@bind
            id = R.id.vMask
            val vMask = ViewBindings.findChildViewById<View>(view, R.id.vMask) ?: return@bind
            id = R.id.vPlaceHolder
            // vPlaceHolder is the last lookup, so reaching the next line means every required view
            // was found.
            val vPlaceHolder = ViewBindings.findChildViewById<View>(view, R.id.vPlaceHolder) ?: return@bind
            // Arguments are positional and must follow ActivityHomeBinding's constructor order.
            // The root is passed twice, as the first and the sixth argument, and the four
            // presence-only views are left out.
            return ActivityHomeBinding(
                root, bottomNavigation, btnScan,
                btnShare, clAddFriend, root, clMiniPlayer,
                flFullScreen, flImagePicker, fragmentContainer, ivArrow, ivAvatar,
                ivClose, ivFullScreen, ivPlayPause, ivQrcode, ivScan,
                llPickerToolbar, loadingView, mainCard, pvFullScreen, pvTalkingHead,
                rvAlbumPicker, rvPicker, scanGroup, scanner, shareGroup,
                storyTouchArea, talkingHeadContainer, tvCancel, tvNickName, tvScanCard,
                tvSelectAlbum, tvSelectedImage, tvUserName, vMask, vPlaceHolder
            )
        }
        // Reached only through return@bind, so id is always an R.id value and its name resolves,
        // e.g. tw.welvivel.miin:id/btnScan.
        val resourceName = view.resources.getResourceName(id)
        // Every failed lookup ends here, so a layout change that drops or renames a required ID
        // shows up at inflation time rather than later as a missing view.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
