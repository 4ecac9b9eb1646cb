/*
 * Wraps a single ConstraintLayout as a view binding with no child views, so getRoot simply returns
 * that layout.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintBinding implements ViewBinding {

    public final ConstraintLayout root;

    public ConstraintBinding(ConstraintLayout constraintLayout) {
        this.root = constraintLayout;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
