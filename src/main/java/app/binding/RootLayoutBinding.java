package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import h3.a_2;

/**
 * The only view this binding references is its root. c() returns that same ConstraintLayout.
 */
public final class RootLayoutBinding implements a_2 {
    public final ConstraintLayout rootLayout;

    public RootLayoutBinding(ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    public final View c() {
        return rootLayout;
    }
}
