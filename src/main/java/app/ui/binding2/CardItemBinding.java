package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds the views of one card item as final fields, so each reference is fixed once built. The
 * constructor stores what it is given and checks none for null.
 */
public final class CardItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Group group;
    public final ShapeableImageView thumbnail;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView dateView;
    public final TextView statusView;
    public final View divider;

    public CardItemBinding(ConstraintLayout rootView, Group group,
        ShapeableImageView thumbnail, TextView titleView, TextView subtitleView,
        TextView dateView, TextView statusView, View divider
    ) {
        this.rootView = rootView;
        this.group = group;
        this.thumbnail = thumbnail;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.dateView = dateView;
        this.statusView = statusView;
        this.divider = divider;
    }

    /**
     * Returns rootView, the outer ConstraintLayout, not any of the inner views.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }
}
