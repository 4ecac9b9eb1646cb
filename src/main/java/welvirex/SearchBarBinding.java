/*
 * Holds the views of a search bar layout: a LinearLayout root, an edit field, two icons, a label,
 * an inner container, and two nested bindings for included layouts; getRoot returns the outer
 * LinearLayout.
 */
package welvirex;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class SearchBarBinding implements ViewBinding {
    public final ImageView endIcon;
    /**
     * A nested binding, so its views are reached through it rather than directly from this class.
     */
    public final SearchIncludeBinding header;
    public final TextView label;
    public final LinearLayout root;
    public final EditText searchField;
    public final LinearLayout container;
    public final ExploreIncludeBinding toolbar;
    public final ImageView startIcon;

    @Override
    public final View getRoot() {
        return this.root;
    }

    /**
     * startIcon and endIcon share one type, as do root and container, so swapped arguments in
     * either pair still compile.
     */
    public SearchBarBinding(LinearLayout root, EditText searchField, ExploreIncludeBinding toolbar, SearchIncludeBinding header, ImageView startIcon, ImageView endIcon, LinearLayout container, TextView label) {
        this.root = root;
        this.searchField = searchField;
        this.toolbar = toolbar;
        this.header = header;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.container = container;
        this.label = label;
    }
}
