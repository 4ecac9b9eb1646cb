/*
 * Holds only a LinearLayout root, which getRoot returns; it exposes no child views.
 */
package welvirex;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class SingleLayoutBinding implements ViewBinding {
    public final LinearLayout root;

    @Override
    public final View getRoot() {
        return this.root;
    }

    public SingleLayoutBinding(LinearLayout root) {
        this.root = root;
    }
}
