/*
 * Wraps a single LinearLayout as a view binding, storing it from the constructor and returning it
 * from getRoot.
 */
package app.binding.list;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class LinearRootBinding implements ViewBinding {
    public LinearRootBinding(LinearLayout linearLayout) {
        this.rootLayout = linearLayout;
    }

    public final LinearLayout rootLayout;

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
