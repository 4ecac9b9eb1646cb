package app.ui.binding3;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding that holds only a ConstraintLayout root.
 */
public final class LayoutBinding implements h3.a_2 {

    public final ConstraintLayout root;

    public LayoutBinding(ConstraintLayout constraintLayout) {
        this.root = constraintLayout;
    }

    @Override
    public final View c() {
        return root;
    }
}
