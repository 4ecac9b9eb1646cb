/*
 * Inflates the language item layout and binds its divider, check-mark image and label, throwing as
 * soon as one is absent. inflate looks the children up in order and records the id being sought
 * before each lookup, so the exception names the first one missing. variant stores whatever the
 * caller passes, and inflate passes 1. getRoot and getRootLayout return the same root layout for
 * every variant.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import tw.welvivel.miin.R;

public final class LanguageItemBinding implements ViewBinding {
    // Which layout variant this binding was created for
    public final int variant;
    public final View divider;
    public final ImageView ivChecked;
    public final ConstraintLayout rootView;
    public final View type;

    /**
     * The label is kept as a plain View in field type; inflate passes the TextView it found.
     */
    public LanguageItemBinding(ConstraintLayout constraintLayout, View view, ImageView imageView, View textView, int variant) {
        this.variant = variant;
        this.rootView = constraintLayout;
        this.divider = view;
        this.ivChecked = imageView;
        this.type = textView;
    }

    public static LanguageItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View divider;
        int i = R.layout.app_language_view_holder;
        // attachToRoot is false, so the parent supplies only layout parameters and the caller must
        // add the view itself.
        divider = layoutInflater.inflate(i, viewGroup, false);

        int i2 = R.id.divider;
        View view = ViewBindings.findChildViewById(divider, R.id.divider);
        if (view != null) {
            i2 = R.id.ivChecked;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(divider, R.id.ivChecked);
            if (imageView != null) {
                i2 = R.id.type;
                TextView textView = (TextView) ViewBindings.findChildViewById(divider, R.id.type);
                if (textView != null) {
                    // The inflated root is cast to ConstraintLayout, so the layout's top element
                    // has to be of that type.
                    return new LanguageItemBinding((ConstraintLayout) divider, view, imageView, textView, 1);
                }
            }
        }
        // Reached when any lookup returns null; i2 still holds the id that failed, e.g. a missing
        // ivChecked is reported by its resource name.
        String resourceName = divider.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final ConstraintLayout getRootLayout() {
        switch (this.variant) {
            case 0:
                return this.rootView;
            default:
                return this.rootView;
        }
    }

    @Override
    public View getRoot() {
        switch (this.variant) {
            case 0:
                return getRootLayout();
            default:
                return getRootLayout();
        }
    }
}
