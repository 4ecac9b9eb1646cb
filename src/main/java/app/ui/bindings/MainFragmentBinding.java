/*
 * Holder for the views of a screen with a header, a search bar with an input and clear button, an
 * icon, a pull-to-refresh list, an empty state, a title and a subtitle. It has no inflate or bind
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

public final class MainFragmentBinding implements ViewBinding {

    public final LinearLayout header;

    public final RecyclerView list;
    public final TextView subtitle;
    public final ConstraintLayout searchBar;
    public final SwipeRefreshLayout refreshLayout;
    public final ImageView icon;
    public final EditText searchInput;
    public final TextView title;
    public final AppCompatImageView clearButton;
    public final ConstraintLayout emptyState;

    // 建構子
    public MainFragmentBinding(
            LinearLayout header,
            ConstraintLayout searchBar,
            EditText searchInput,
            AppCompatImageView clearButton,
            ImageView icon,
            SwipeRefreshLayout refreshLayout,
            RecyclerView list,
            ConstraintLayout emptyState,
            TextView title,
            TextView subtitle) {

        this.header = header;
        this.searchBar = searchBar;
        this.searchInput = searchInput;
        this.clearButton = clearButton;
        this.icon = icon;
        this.refreshLayout = refreshLayout;
        this.list = list;
        this.emptyState = emptyState;
        this.title = title;
        this.subtitle = subtitle;
    }

    // 實作 getRoot()
    @Override
    public View getRoot() {
        // The header is the view reported as the binding's root, so anything attaching or
        // measuring getRoot() works on that LinearLayout.
        return header;
    }
}
