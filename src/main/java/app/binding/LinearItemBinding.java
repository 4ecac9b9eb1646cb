/*
 * Binds item_story_pager. inflate creates the view and passes it to bind, which looks up four
 * children by id and checks all of them together. bind then builds the binding with the root cast
 * to LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import tw.welvivel.miin.R;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Here the root is the LinearLayout container, not a ConstraintLayout, and getRoot() returns container.
 * contentLayout is a separate ConstraintLayout field.
 */
public final class LinearItemBinding implements ViewBinding {
    public final LinearLayout container;
    public final ConstraintLayout contentLayout;
    public final AppCompatImageView iconImage;
    public final TextView titleText;
    public final TextView descriptionText;

    public LinearItemBinding(LinearLayout container, ConstraintLayout contentLayout, AppCompatImageView iconImage, TextView titleText, TextView descriptionText) {
        this.container = container;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    @Override
    public final View getRoot() {
        return container;
    }

    /**
     * The view is inflated unattached and added to parent only when attachToParent is true, so
     * bind sees the layout's own root either way. In that case parent must not be null.
     */
    public static LinearItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_story_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LinearItemBinding bind(View root) {
        ConstraintLayout contentLayout = root.findViewById(R.id.contentLayout);
        AppCompatImageView iconImage = root.findViewById(R.id.iconImage);
        TextView titleText = root.findViewById(R.id.titleText);
        TextView descriptionText = root.findViewById(R.id.descriptionText);
        // One combined check covers all four lookups, so the exception message names the layout
        // but not which id was missing.
        if (contentLayout == null || iconImage == null || titleText == null || descriptionText == null) {
            throw new NullPointerException("Missing required view in item_story_pager");
        }
        // The root itself is cast to LinearLayout, while contentLayout stays a separate
        // ConstraintLayout found inside it. A root of another type throws ClassCastException.
        return new LinearItemBinding((LinearLayout) root, contentLayout, iconImage, titleText, descriptionText);
    }
}
