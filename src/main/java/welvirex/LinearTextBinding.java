/*
 * Holds a LinearLayoutCompat root with a primary and a secondary TextView; getRoot returns the
 * root.
 */
package welvirex;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;

public final class LinearTextBinding implements ViewBinding {
    public final TextView primaryText;
    public final LinearLayoutCompat root;
    public final TextView secondaryText;

    @Override
    public final View getRoot() {
        return this.root;
    }

    /**
     * Both text parameters are TextView, so swapping them still compiles and silently exchanges
     * the two labels.
     */
    public LinearTextBinding(LinearLayoutCompat root, TextView primaryText, TextView secondaryText) {
        this.root = root;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
