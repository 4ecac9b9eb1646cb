/*
 * Holds a ConstraintLayout root and a FlexboxLayout from the Google flexbox library; getRoot
 * returns the root.
 */
package welvirex;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;

import androidx.viewbinding.ViewBinding;

public final class FlexboxBinding implements ViewBinding {
    public final FlexboxLayout flexbox;
    public final ConstraintLayout root;

    @Override
    public final View getRoot() {
        return this.root;
    }

    /**
     * Stores the two views as given, with no checks.
     */
    public FlexboxBinding(ConstraintLayout root, FlexboxLayout flexbox) {
        this.root = root;
        this.flexbox = flexbox;
    }
}
