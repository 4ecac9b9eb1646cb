/*
 * Keeps references to the views of a card layout whose CardView root holds a blur view, an avatar,
 * a cover image, a play icon, an overlay, a footer card and a title; getRoot returns the outer
 * card. The constructor only stores what it is given, so each field is exactly the argument in its
 * position.
 */
package welvirex;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;

import eightbitlab.com.blurview.BlurView;

import androidx.viewbinding.ViewBinding;

public final class BlurredCardBinding implements ViewBinding {
    public final AppCompatImageView ivCover;
    /**
     * BlurView comes from the eightbitlab blurview library.
     */
    public final BlurView blurView;
    public final CardView footerCard;
    public final AppCompatImageView ivPlay;
    public final AppCompatImageView overlay;
    /**
     * This card is the one getRoot returns; footerCard is a separate CardView inside it.
     */
    public final CardView root;
    public final ShapeableImageView ivAvatar;
    public final AppCompatTextView title;

    @Override
    public final View getRoot() {
        return this.root;
    }

    /**
     * ivCover, ivPlay and overlay share one type, as do root and footerCard, so the compiler will not
     * catch swapped arguments.
     */
    public BlurredCardBinding(CardView root, BlurView blurView, ShapeableImageView ivAvatar, AppCompatImageView ivCover, AppCompatImageView ivPlay, AppCompatImageView overlay, CardView footerCard, AppCompatTextView title) {
        this.root = root;
        this.blurView = blurView;
        this.ivAvatar = ivAvatar;
        this.ivCover = ivCover;
        this.ivPlay = ivPlay;
        this.overlay = overlay;
        this.footerCard = footerCard;
        this.title = title;
    }
}
