/*
 * Gathers the views of one layout into a single ViewBinding object. Each widget is a public final
 * field, the constructor fills every field from its matching argument, and getRoot() returns
 * rootLayout. The class has no inflate or bind method, so the caller must find every view itself
 * and pass all of them in declaration order. Nothing is checked for null, so a missing view only
 * fails when its field is first used.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.meldedex.lib.MeldeDexView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import androidx.viewbinding.ViewBinding;

import tw.welvivel.common.ui.LoadingView;

public final class HomeLayoutBinding implements ViewBinding {
    /**
     * This is the outermost view and the one getRoot() returns. coordinatorLayout is a separate field
     * and is never returned as root.
     */
    public final CoordinatorLayout rootLayout;
    public final BottomNavigationView bottomNavigation;
    public final LinearLayout headerLayout;
    public final LinearLayout footerLayout;
    public final ConstraintLayout contentLayout;
    public final CoordinatorLayout coordinatorLayout;
    public final ConstraintLayout mainLayout;
    public final FrameLayout fragmentContainer;
    public final LinearLayout toolbarLayout;
    public final FrameLayout overlayContainer;
    public final ImageView backgroundImage;
    public final ShapeableImageView avatarImage;
    public final ImageView closeImage;
    public final ImageView shareImage;
    public final ImageView backImage;
    public final ImageView moreImage;
    /**
     * iconImage is typed as AppCompatImageView, unlike the plain ImageView fields around it, so
     * the argument must be that class or a subclass.
     */
    public final AppCompatImageView iconImage;
    public final ConstraintLayout emptyStateLayout;
    public final LoadingView loadingView;
    public final FrameLayout playerContainer;
    public final PlayerView playerView;
    public final MeldeDexView meldeDexView;
    /**
     * listView and gridView share the RecyclerView type, so only the constructor argument order
     * decides which view ends up in which field.
     */
    public final RecyclerView listView;
    public final RecyclerView gridView;
    /**
     * contentGroup and emptyGroup are ConstraintLayout Group helpers. Setting visibility on a
     * Group changes every view it references rather than a single widget.
     */
    public final Group contentGroup;
    public final DecoratedBarcodeView barcodeView;
    public final Group emptyGroup;
    public final ViewPager2 viewPager;
    public final CardView cardView;
    public final ImageView photoImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView descriptionText;
    /**
     * actionText is an AppCompatTextView while the other text fields are plain TextView, so only
     * this argument needs that narrower type.
     */
    public final AppCompatTextView actionText;
    public final TextView footerText;
    public final View dividerView;
    public final View spacerView;

    /**
     * Takes one argument per field, in the same order as the fields are declared, and stores each
     * unchanged. Many neighbouring parameters share a type, such as the several ImageView and
     * TextView ones, listView and gridView, contentGroup and emptyGroup, or dividerView and
     * spacerView. Passing two of them in the wrong order still compiles and binds each field to
     * the other view.
     */
    public HomeLayoutBinding(CoordinatorLayout rootLayout, BottomNavigationView bottomNavigation, LinearLayout headerLayout, LinearLayout footerLayout, ConstraintLayout contentLayout, CoordinatorLayout coordinatorLayout, ConstraintLayout mainLayout, FrameLayout fragmentContainer, LinearLayout toolbarLayout, FrameLayout overlayContainer, ImageView backgroundImage, ShapeableImageView avatarImage, ImageView closeImage, ImageView shareImage, ImageView backImage, ImageView moreImage, AppCompatImageView iconImage, ConstraintLayout emptyStateLayout, LoadingView loadingView, FrameLayout playerContainer, PlayerView playerView, MeldeDexView meldeDexView, RecyclerView listView, RecyclerView gridView, Group contentGroup, DecoratedBarcodeView barcodeView, Group emptyGroup, ViewPager2 viewPager, CardView cardView, ImageView photoImage, TextView titleText, TextView subtitleText, TextView descriptionText, AppCompatTextView actionText, TextView footerText, View dividerView, View spacerView) {
        this.rootLayout = rootLayout;
        this.bottomNavigation = bottomNavigation;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.contentLayout = contentLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.mainLayout = mainLayout;
        this.fragmentContainer = fragmentContainer;
        this.toolbarLayout = toolbarLayout;
        this.overlayContainer = overlayContainer;
        this.backgroundImage = backgroundImage;
        this.avatarImage = avatarImage;
        this.closeImage = closeImage;
        this.shareImage = shareImage;
        this.backImage = backImage;
        this.moreImage = moreImage;
        this.iconImage = iconImage;
        this.emptyStateLayout = emptyStateLayout;
        this.loadingView = loadingView;
        this.playerContainer = playerContainer;
        this.playerView = playerView;
        this.meldeDexView = meldeDexView;
        this.listView = listView;
        this.gridView = gridView;
        this.contentGroup = contentGroup;
        this.barcodeView = barcodeView;
        this.emptyGroup = emptyGroup;
        this.viewPager = viewPager;
        this.cardView = cardView;
        this.photoImage = photoImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.actionText = actionText;
        this.footerText = footerText;
        this.dividerView = dividerView;
        this.spacerView = spacerView;
    }

    /**
     * Returns rootLayout, the first constructor argument, so generic ViewBinding code reaches the
     * outermost view.
     */
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
