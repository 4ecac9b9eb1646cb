package app.binding;

import android.view.View;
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
}
