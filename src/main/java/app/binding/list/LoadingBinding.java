/*
 * Pairs a LinearLayout root with a ProgressBar. Both are stored from the constructor, and getRoot
 * returns the layout; nothing here inflates or looks up views.
 */
package app.binding.list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

public final class LoadingBinding implements ViewBinding {
    public LoadingBinding(LinearLayout linearLayout, ProgressBar progressBar) {
        this.rootLayout = linearLayout;
        this.progressBar = progressBar;
    }

    public final LinearLayout rootLayout;
    public final ProgressBar progressBar;

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
