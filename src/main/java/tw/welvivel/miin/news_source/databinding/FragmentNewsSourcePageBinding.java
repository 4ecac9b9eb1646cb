/*
 * Binds fragment_news_source_page, exposing its pull-to-refresh container and its list under a
 * LinearLayout root. Three inflate overloads narrow to the three-argument one, which inflates
 * detached, attaches on request and passes the root to bind. bind checks each view in turn and
 * names the first missing id in its exception.
 */
package tw.welvivel.miin.news_source.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tw.welvivel.miin.R;

/** Binding of fragment_news_source_page.xml. */
public final class FragmentNewsSourcePageBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull public final RecyclerView recyclerView;

    private FragmentNewsSourcePageBinding(@NonNull LinearLayout rootView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNewsSourcePageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaches exactly when a parent is given: with a non-null parent the root is added to it at
     * once, and with null this behaves like inflate(inflater).
     */
    @NonNull
    public static FragmentNewsSourcePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflate(inflater, parent, parent != null);
    }

    @NonNull
    public static FragmentNewsSourcePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_news_source_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNewsSourcePageBinding bind(@NonNull View rootView) {
        // id is reused across lookups so that the error can report the resource name of the id
        // that failed. Checks run in order, so if both views are missing only swipeRefreshLayout
        // is reported.
        int id;
        id = R.id.swipeRefreshLayout;
        // ViewBindings.findChildViewById looks among the root's children and their descendants, so
        // the root itself is never matched.
        SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
        if (swipeRefreshLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Reached only when both views exist; the cast requires a LinearLayout root element.
        return new FragmentNewsSourcePageBinding((LinearLayout) rootView, swipeRefreshLayout, recyclerView);
    }
}
