package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import h3.a_2;

/**
 * Arguments are stored unchanged, with no null checks. titleText and subtitleText share a type, so
 * swapping them compiles silently. c() returns rootLayout.
 */
public final class ImageTextBinding implements a_2 {
    public final ConstraintLayout rootLayout;
    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView subtitleText;

    public ImageTextBinding(ConstraintLayout rootLayout, ImageView iconImage, TextView titleText, TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public final View c() {
        return rootLayout;
    }
}
