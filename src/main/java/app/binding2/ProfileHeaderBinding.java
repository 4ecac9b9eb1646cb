/*
 * Holds typed references to a profile header's views: an avatar, badge and cover images, a Lottie
 * loading animation, an action icon, an image container and four text views. getRoot returns the
 * ConstraintLayout root. There is no logic here, so callers set content directly on the public
 * fields.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ProfileHeaderBinding
    implements ViewBinding {
    public final AppCompatImageView actionIcon;
    public final ShapeableImageView avatar;
    public final TextView bioText;
    public final ImageView badge;
    public final TextView countText;
    public final ImageView coverIcon;
    public final FrameLayout imageContainer;
    public final TextView nameText;
    public final TextView subtitleText;
    public final LottieAnimationView loadingAnimation;
    public final ConstraintLayout root;

    /**
     * Same-typed arguments are matched by position. The two ImageViews become badge then
     * coverIcon, and the four TextViews become name, subtitle, count and bio in that order.
     * Reordering them at a call site silently mislabels views.
     */
    public ProfileHeaderBinding(ConstraintLayout constraintLayout, ShapeableImageView shapeableImageView, ImageView imageView, ImageView imageView2, LottieAnimationView lottieAnimationView, AppCompatImageView appCompatImageView, FrameLayout frameLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.root = constraintLayout;
        this.avatar = shapeableImageView;
        this.badge = imageView;
        this.coverIcon = imageView2;
        this.loadingAnimation = lottieAnimationView;
        this.actionIcon = appCompatImageView;
        this.imageContainer = frameLayout;
        this.nameText = textView;
        this.subtitleText = textView2;
        this.countText = textView3;
        this.bioText = textView4;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
