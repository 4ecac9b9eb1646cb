package app.binding.list;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one card. Every field is final, so each inflation needs its own instance.
 */
public final class CardContentBinding implements ViewBinding {
    /**
     * The arguments are matched by position. The two ImageViews become badge then thumbnail, and
     * the four TextViews become title, subtitle, detail then footer. Swapping arguments of the
     * same type still compiles but wires the wrong views.
     */
    public CardContentBinding(ConstraintLayout constraintLayout, ShapeableImageView shapeableImageView, ImageView imageView, ImageView imageView2, LottieAnimationView lottieAnimationView, AppCompatImageView appCompatImageView, FrameLayout frameLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.rootLayout = constraintLayout;
        this.avatar = shapeableImageView;
        this.badge = imageView;
        this.thumbnail = imageView2;
        this.animation = lottieAnimationView;
        this.actionButton = appCompatImageView;
        this.overlay = frameLayout;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.detailText = textView3;
        this.footerText = textView4;
    }

    public final ConstraintLayout rootLayout;
    public final ShapeableImageView avatar;
    public final ImageView badge;
    public final ImageView thumbnail;
    public final LottieAnimationView animation;
    public final AppCompatImageView actionButton;
    public final FrameLayout overlay;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView detailText;
    public final TextView footerText;

    /**
     * The root is the ConstraintLayout given first.
     */
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
