/*
 * Holder for the views of a search screen with a header, a search bar with an input and clear
 * button, an icon, a pull-to-refresh list, an empty state and a title. It has no inflate or bind
 * method, so callers build it from views they have already found. getRoot() returns the header
 * LinearLayout.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class SearchFragmentBinding implements ViewBinding {

    // Fields
    public final LinearLayout header;

    public final AppCompatImageView clearButton;
    public final ConstraintLayout searchBar;
    public final SwipeRefreshLayout refreshLayout;
    public final ImageView icon;
    public final RecyclerView list;
    public final EditText searchInput;
    public final TextView title;
    public final ConstraintLayout emptyState;

    // Constructor
    public SearchFragmentBinding(
            LinearLayout header,
            ConstraintLayout searchBar,
            EditText searchInput,
            AppCompatImageView clearButton,
            ImageView icon,
            SwipeRefreshLayout refreshLayout,
            RecyclerView list,
            ConstraintLayout emptyState,
            TextView title) {

        this.header = header;
        this.searchBar = searchBar;
        this.searchInput = searchInput;
        this.clearButton = clearButton;
        this.icon = icon;
        this.refreshLayout = refreshLayout;
        this.list = list;
        this.emptyState = emptyState;
        this.title = title;
    }

    // Override
    @Override
    public View getRoot() {
        // The header is the view reported as the binding's root, so anything attaching or
        // measuring getRoot() works on that LinearLayout.
        return header;
    }
}
