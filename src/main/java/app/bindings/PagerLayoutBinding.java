/*
 * Holds the views of a pager screen layout, supplied already found at construction and read
 * through final fields; getRoot returns the top ConstraintLayout so the whole layout can be
 * attached through one view.
 */
package app.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;

public final class PagerLayoutBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final AppCompatImageView imageButton;

    public final ImageView imageView;

    public final TextView label;

    public final ConstraintLayout panel;

    public final ConstraintLayout container;

    public final ViewPager2 pager;

    /**
     * Arguments come in a different order than the fields are declared, with container second and
     * label sixth, so callers must follow this signature rather than the field order.
     */
    public PagerLayoutBinding(ConstraintLayout root, ConstraintLayout container, AppCompatImageView imageButton, ImageView imageView, ConstraintLayout panel, TextView label, ViewPager2 pager) {
        this.root = root;
        this.container = container;
        this.imageButton = imageButton;
        this.imageView = imageView;
        this.panel = panel;
        this.label = label;
        this.pager = pager;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
