/*
 * Groups a ConstraintLayout root with three TextViews for title, subtitle and footer, all passed
 * in at construction; getRoot exposes the root as the ViewBinding contract requires.
 */
package app.bindings;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TextsLayoutBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView footerView;

    public TextsLayoutBinding(ConstraintLayout root, TextView titleView, TextView subtitleView, TextView footerView) {
        this.root = root;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
