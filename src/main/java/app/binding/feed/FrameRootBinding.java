/*
 * Wraps a lone FrameLayout as a view binding. bind only casts the root, so any view that is not a
 * FrameLayout throws ClassCastException.
 */
package app.binding.feed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameRootBinding implements ViewBinding {
    public FrameRootBinding(FrameLayout frameLayout) {
        this.frame = frameLayout;
    }

    public final FrameLayout frame;

    @Override
    public final View getRoot() {
        return frame;
    }

    public static FrameRootBinding bind(View rootView) {
        return new FrameRootBinding((FrameLayout) rootView);
    }
}
