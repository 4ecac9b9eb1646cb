/*
 * Binds the item_report_type layout to its root ConstraintLayout and four child views. inflate
 * fails fast with NullPointerException when any of those children is missing, and it always passes
 * kind 0.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import tw.welvivel.miin.R;

public final class ItemBinding implements ViewBinding {

    /**
     * kind is read only by getRoot, and every branch there returns the same layout.
     */
    public final int kind;

    public final ConstraintLayout layout;

    public final View view;

    public final ImageView image;

    public final TextView title;

    public final TextView subtitle;

    @Override
    public ConstraintLayout getRoot() {
        // The result is layout for every value of kind; the switch does not change it.
        switch (kind) {
            case 0:
                return layout;
            default:
                return layout;
        }
    }

    public ItemBinding(ConstraintLayout layout, View view, ImageView image, TextView title, TextView subtitle, int kind) {
        this.kind = kind;
        this.layout = layout;
        this.view = view;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
    }

    public static ItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation does not attach; the view is added by hand afterwards, so a null parent is
        // accepted only when attachToParent is false.
        View root = inflater.inflate(R.layout.item_report_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // This child is found by the id etOtherReason and held as a plain View.
        View view = root.findViewById(R.id.etOtherReason);
        ImageView image = root.findViewById(R.id.image);
        TextView title = root.findViewById(R.id.title);
        TextView subtitle = root.findViewById(R.id.subtitle);
        // All four lookups are checked together, so the exception message does not say which view
        // was missing.
        if (view == null || image == null || title == null || subtitle == null) {
            throw new NullPointerException("Missing required view in item_report_type");
        }
        return new ItemBinding((ConstraintLayout) root, view, image, title, subtitle, 0);
    }
}
