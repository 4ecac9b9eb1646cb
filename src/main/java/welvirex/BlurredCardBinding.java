package welvirex;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;

import eightbitlab.com.blurview.BlurView;

import androidx.viewbinding.ViewBinding;

/**
 * Card layout views; the root is itself a CardView, and footerCard is a second, separate CardView.
 */
public final class BlurredCardBinding implements ViewBinding {
    public final AppCompatImageView badge;
    public final BlurView blurView;
    public final CardView footerCard;
    public final AppCompatImageView icon;
    public final AppCompatImageView overlay;
    public final CardView root;
    public final ShapeableImageView photo;
    public final AppCompatTextView title;

    @Override
    public final View getRoot() {
        return this.root;
    }

    /**
     * badge, icon and overlay share one type, as do root and footerCard, so the compiler will not
     * catch swapped arguments.
     */
    public BlurredCardBinding(CardView root, BlurView blurView, ShapeableImageView photo, AppCompatImageView badge, AppCompatImageView icon, AppCompatImageView overlay, CardView footerCard, AppCompatTextView title) {
        this.root = root;
        this.blurView = blurView;
        this.photo = photo;
        this.badge = badge;
        this.icon = icon;
        this.overlay = overlay;
        this.footerCard = footerCard;
        this.title = title;
    }
}
