package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ImageViewsBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView leftImage;
    public final ImageView rightImage;
    public final View dividerView;

    /**
     * leftImage and rightImage share a type, so swapping those arguments compiles but binds each
     * field to the other view. getRoot() returns rootLayout.
     */
    public ImageViewsBinding(ConstraintLayout rootLayout, ImageView leftImage, ImageView rightImage, View dividerView) {
        this.rootLayout = rootLayout;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.dividerView = dividerView;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
