package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.BindingHolder;

public final class ItemBinding implements BindingHolder {

    public final int kind;

    public final ConstraintLayout layout;

    public final View view;

    public final ImageView image;

    public final TextView title;

    public final TextView subtitle;

    /**
     * Both branches return layout, so kind never changes which view is the root.
     */
    @Override
    public ConstraintLayout getRoot() {
        switch (kind) {
            case 0:
                return layout;
            default:
                return layout;
        }
    }

    /**
     * kind comes last in the parameter list; it is read only by the switch in getRoot.
     */
    public ItemBinding(ConstraintLayout layout, View view, ImageView image, TextView title, TextView subtitle, int kind) {
        this.kind = kind;
        this.layout = layout;
        this.view = view;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
    }
}
