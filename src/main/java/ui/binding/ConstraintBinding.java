package ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.BindingHolder;

/**
 * Holds a ConstraintLayout root and one child view. getRoot returns the layout itself.
 */
public final class ConstraintBinding implements BindingHolder {

    public final ConstraintLayout root;

    public final View anchor;

    public ConstraintBinding(ConstraintLayout root, View anchor) {
        this.root = root;
        this.anchor = anchor;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
