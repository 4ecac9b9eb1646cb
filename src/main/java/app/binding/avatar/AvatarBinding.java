/*
 * Pairs a ConstraintLayout root with the ShapeableImageView avatar inside it. The constructor only
 * stores the two references, getRoot returns the layout, and nothing here inflates or looks up
 * views.
 */
package app.binding.avatar;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class AvatarBinding implements ViewBinding {
    public AvatarBinding(ConstraintLayout constraintLayout, ShapeableImageView shapeableImageView) {
        this.rootLayout = constraintLayout;
        this.avatar = shapeableImageView;
    }

    public final ConstraintLayout rootLayout;
    public final ShapeableImageView avatar;

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
