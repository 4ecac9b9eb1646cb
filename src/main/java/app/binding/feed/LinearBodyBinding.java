/*
 * Wraps a single LinearLayout as a view binding. bind casts the given root without any lookup, so
 * any other view type throws ClassCastException.
 */
package app.binding.feed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class LinearBodyBinding implements ViewBinding {
    public LinearBodyBinding(LinearLayout linearLayout) {
        this.rootLayout = linearLayout;
    }

    public final LinearLayout rootLayout;

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    public static LinearBodyBinding bind(View rootView) {
        return new LinearBodyBinding((LinearLayout) rootView);
    }
}
