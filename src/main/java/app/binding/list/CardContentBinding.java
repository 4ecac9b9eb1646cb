/*
 * Holds eleven views of a list card: a ConstraintLayout root, a ShapeableImageView avatar, two
 * ImageViews, a LottieAnimationView, an AppCompatImageView, a FrameLayout overlay and four
 * TextViews. Everything arrives through the constructor and no lookup helper exists, so whoever
 * builds the binding decides which view lands in each field.
 */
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

public final class CardContentBinding implements ViewBinding {
    /**
     * The arguments are matched by position. The two ImageViews become ivGoldenV then ivPrivate, and
     * the four TextViews become title, subtitle, detail then footer. Swapping arguments of the
     * same type still compiles but wires the wrong views.
     */
    public CardContentBinding(ConstraintLayout constraintLayout, ShapeableImageView shapeableImageView, ImageView imageView, ImageView imageView2, LottieAnimationView lottieAnimationView, AppCompatImageView appCompatImageView, FrameLayout frameLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.rootLayout = constraintLayout;
        this.ivAvatar = shapeableImageView;
        this.ivGoldenV = imageView;
        this.ivPrivate = imageView2;
        this.playing = lottieAnimationView;
        this.playingDefault = appCompatImageView;
        this.overlay = frameLayout;
        // In field terms, the first TextView argument is stored in tvAudio, followed by
        // subtitleText, detailText and footerText in that order.
        this.tvAudio = textView;
        this.subtitleText = textView2;
        this.detailText = textView3;
        this.footerText = textView4;
    }

    /**
     * Every field is public and final, and getRoot returns rootLayout, the first constructor
     * argument.
     */
    public final ConstraintLayout rootLayout;
    public final ShapeableImageView ivAvatar;
    public final ImageView ivGoldenV;
    public final ImageView ivPrivate;
    public final LottieAnimationView playing;
    public final AppCompatImageView playingDefault;
    public final FrameLayout overlay;
    public final TextView tvAudio;
    public final TextView subtitleText;
    public final TextView detailText;
    public final TextView footerText;

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
