/*
 * Holds the views of a card layout: a root ConstraintLayout with a button, an image, a title text
 * and a divider; getRoot returns the ConstraintLayout.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class CardBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final Button button;
    public final View divider;
    public final ImageView image;
    public final TextView title;

    /**
     * Arguments come in the order button, image, title, divider, which differs from the field
     * order, so callers must match it.
     */
    public CardBinding(ConstraintLayout constraintLayout, Button button, ImageView imageView, TextView textView, View view) {
        this.root = constraintLayout;
        this.button = button;
        this.image = imageView;
        this.title = textView;
        this.divider = view;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
