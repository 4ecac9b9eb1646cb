/*
 * Binds a layout whose only referenced view is a root FrameLayout, which getRoot returns.
 */
package app.ui.frame;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.FrameLayout;

public final class FrameBinding implements ViewBinding {

    public final FrameLayout frame;

    public FrameBinding(FrameLayout frameLayout) {
        this.frame = frameLayout;
    }

    @Override
    public final View getRoot() {
        return frame;
    }
}
