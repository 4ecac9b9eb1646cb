/*
 * Holds a FrameLayout root and a LinearLayout content view inside it; getRoot returns the frame.
 */
package welvirex;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameLinearBinding implements ViewBinding {
    public final LinearLayout content;
    public final FrameLayout root;

    @Override
    public final View getRoot() {
        return this.root;
    }

    /**
     * Stores both views as given.
     */
    public FrameLinearBinding(FrameLayout root, LinearLayout content) {
        this.root = root;
        this.content = content;
    }
}
