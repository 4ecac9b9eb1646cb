package welvirex;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.BindingHolder;

/**
 * Holds a ConstraintLayout root and a single TextView; getRoot returns the root as a plain View.
 */
public final class ConstraintTextBinding implements BindingHolder {
    public final ConstraintLayout root;
    public final TextView text;

    @Override
    public final View getRoot() {
        return this.root;
    }

    public ConstraintTextBinding(ConstraintLayout root, TextView text) {
        this.root = root;
        this.text = text;
    }
}
