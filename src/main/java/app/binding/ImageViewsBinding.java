/*
 * Binds item_image_picker. inflate builds the view and delegates to bind, which finds leftImage,
 * rightImage and dividerView by id. bind throws a NullPointerException naming the layout if any of
 * them is absent, and only then builds the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import tw.welvivel.miin.R;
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

    /**
     * Passing false keeps the inflater from attaching the view. The manual addView means parent
     * may be null only when attachToParent is false.
     */
    public static ImageViewsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_image_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImageViewsBinding bind(View root) {
        ImageView leftImage = root.findViewById(R.id.leftImage);
        ImageView rightImage = root.findViewById(R.id.rightImage);
        View dividerView = root.findViewById(R.id.dividerView);
        if (leftImage == null || rightImage == null || dividerView == null) {
            throw new NullPointerException("Missing required view in item_image_picker");
        }
        // A root that is not a ConstraintLayout fails with ClassCastException here, after all
        // three lookups have succeeded.
        return new ImageViewsBinding((ConstraintLayout) root, leftImage, rightImage, dividerView);
    }
}
