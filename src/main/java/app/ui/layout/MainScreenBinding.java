/*
 * Holds direct references to the views of one screen so callers can use them without looking each
 * one up. The constructor stores every passed view in a final field, and getRoot hands back
 * refreshLayout as the top of the hierarchy. The class itself sets no listeners and reads no
 * state, so all behaviour comes from whoever builds and uses it.
 */
package app.ui.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class MainScreenBinding implements ViewBinding {
    public final AppBarLayout appBarLayout;

    public final AppCompatTextView titleText;

    public final ConstraintLayout contentLayout;

    public final ShapeableImageView avatarImage;

    public final ImageView iconHome;

    public final ImageView iconSearch;

    public final ImageView iconMenu;

    public final ImageView iconShare;

    public final ImageView iconBack;

    public final AppCompatImageView iconClose;

    public final ImageView iconMore;

    public final LinearLayout buttonBar;

    public final LottieAnimationView loadingAnimation;

    public final FrameLayout emptyContainer;

    public final RecyclerView recyclerView;

    /**
     * A second SwipeRefreshLayout, separate from refreshLayout. Only refreshLayout is returned by
     * getRoot, so code that wants the outer refresh control must not use this one.
     */
    public final SwipeRefreshLayout listRefreshLayout;

    public final Toolbar toolbar;

    /**
     * The nine TextView fields are named only by position. The constructor fills them in the same
     * order, textFirst to textNinth.
     */
    public final TextView textFirst;

    public final TextView textSecond;

    public final TextView textThird;

    public final TextView textFourth;

    public final TextView textFifth;

    public final TextView textSixth;

    public final TextView textSeventh;

    public final TextView textEighth;

    public final TextView textNinth;

    /**
     * The root of this binding, as returned by getRoot. It is a different field from rootLayout,
     * despite that field's name.
     */
    public final SwipeRefreshLayout refreshLayout;

    public final ConstraintLayout rootLayout;

    public final AppCompatImageView iconFilter;

    public final ImageView headerImage;

    public final TextView subtitleText;

    /**
     * Arguments are positional, and many share a type: nine TextViews, several ImageViews, two
     * SwipeRefreshLayouts and two ConstraintLayouts. Swapping two of them still compiles but binds
     * the wrong view to a field. The parameter order also differs from the field declaration
     * order.
     */
    public MainScreenBinding(final SwipeRefreshLayout refreshLayout, final AppBarLayout appBarLayout,
            final ConstraintLayout rootLayout, final ImageView headerImage,
            final AppCompatTextView titleText, final ConstraintLayout contentLayout,
            final ShapeableImageView avatarImage, final ImageView iconHome, final ImageView iconSearch,
            final ImageView iconMenu, final ImageView iconShare, final ImageView iconBack,
            final AppCompatImageView iconClose, final ImageView iconMore, final LinearLayout buttonBar,
            final LottieAnimationView loadingAnimation, final AppCompatImageView iconFilter,
            final FrameLayout emptyContainer, final RecyclerView recyclerView,
            final SwipeRefreshLayout listRefreshLayout, final TextView subtitleText, final Toolbar toolbar,
            final TextView textFirst, final TextView textSecond, final TextView textThird,
            final TextView textFourth, final TextView textFifth, final TextView textSixth,
            final TextView textSeventh, final TextView textEighth, final TextView textNinth) {
        // Each argument is stored as given, with no null check, so a null passed here surfaces
        // only when the field is used.
        this.refreshLayout = refreshLayout;
        this.appBarLayout = appBarLayout;
        this.rootLayout = rootLayout;
        this.headerImage = headerImage;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.avatarImage = avatarImage;
        this.iconHome = iconHome;
        this.iconSearch = iconSearch;
        this.iconMenu = iconMenu;
        this.iconShare = iconShare;
        this.iconBack = iconBack;
        this.iconClose = iconClose;
        this.iconMore = iconMore;
        this.buttonBar = buttonBar;
        this.loadingAnimation = loadingAnimation;
        this.iconFilter = iconFilter;
        this.emptyContainer = emptyContainer;
        this.recyclerView = recyclerView;
        this.listRefreshLayout = listRefreshLayout;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
        this.textFifth = textFifth;
        this.textSixth = textSixth;
        this.textSeventh = textSeventh;
        this.textEighth = textEighth;
        this.textNinth = textNinth;
    }

    /**
     * Returns refreshLayout rather than rootLayout, so anything that attaches or measures the
     * binding's root works on the swipe refresh container.
     */
    @Override
    public View getRoot() {
        return refreshLayout;
    }
}
