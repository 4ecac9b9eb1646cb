/*
 * Holds direct references to the views of a layout with a LinearLayout root containing an icon, a
 * RecyclerView and a FrameLayout container; getRoot returns the LinearLayout.
 */
package cydalio;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ListContainerBinding implements ViewBinding {
    public final FrameLayout container;
    public final AppCompatImageView icon;
    public final RecyclerView list;
    public final LinearLayout root;

    @Override
    public final View getRoot() {
        return this.root;
    }

    /**
     * Only stores the given views; it does no lookups, so any null passed in stays null.
     */
    public ListContainerBinding(LinearLayout root, AppCompatImageView icon, RecyclerView list, FrameLayout container) {
        this.root = root;
        this.icon = icon;
        this.list = list;
        this.container = container;
    }
}
