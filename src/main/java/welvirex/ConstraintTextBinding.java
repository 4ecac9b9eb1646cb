/*
 * Holds a ConstraintLayout root and the TextView inside it; getRoot returns the root.
 */
package welvirex;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ConstraintTextBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView text;

    @Override
    public final View getRoot() {
        return this.root;
    }

    /**
     * Stores the two views as given, with no lookups or checks.
     */
    public ConstraintTextBinding(ConstraintLayout root, TextView text) {
        this.root = root;
        this.text = text;
    }
}
