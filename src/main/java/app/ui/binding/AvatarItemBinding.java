/*
 * Holds the views of an avatar list item, so callers reach them without repeated lookups: three
 * shaped avatar images, five text views and the root layout. All fields are final and are set once
 * in the constructor. No inflation or lookup happens here; the caller supplies every view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class AvatarItemBinding implements ViewBinding {
    public final ShapeableImageView avatarOne;
    public final ShapeableImageView avatarThree;
    public final ShapeableImageView avatarTwo;
    public final TextView countText;
    public final TextView detailText;
    /**
     * The item's outermost layout; getRoot hands this to whoever attaches the item.
     */
    public final ConstraintLayout rootView;
    public final TextView statusText;
    public final TextView tvState;
    public final TextView tvDate;

    /**
     * Order matters: the images go to avatarOne, avatarTwo, avatarThree, then the texts to date,
     * state, detail, status and count.
     */
    public AvatarItemBinding(ConstraintLayout constraintLayout, ShapeableImageView shapeableImageView, ShapeableImageView shapeableImageView2, ShapeableImageView shapeableImageView3, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        this.rootView = constraintLayout;
        this.avatarOne = shapeableImageView;
        this.avatarTwo = shapeableImageView2;
        this.avatarThree = shapeableImageView3;
        this.tvDate = textView;
        this.tvState = textView2;
        this.detailText = textView3;
        this.statusText = textView4;
        this.countText = textView5;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
