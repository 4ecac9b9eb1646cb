/*
 * Inflates or binds fragment_blocked_user_list_page.xml, giving a toolbar, back icon,
 * swipe-to-refresh container and RecyclerView. The one-argument inflate delegates with no parent.
 * The three-argument form inflates, optionally attaches, then hands the root to bind, which finds
 * each child by id and passes it straight to the private constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import tw.welvivel.miin.R;

/** Binding of fragment_blocked_user_list_page.xml. */
public final class FragmentBlockedUserListPageBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final FrameLayout toolbar;
    @NonNull public final ImageView iconBack;
    /**
     * SwipeRefreshLayout shows the pull-to-refresh spinner and calls whatever refresh listener the
     * user of this binding sets on it.
     */
    @NonNull public final SwipeRefreshLayout swipeRefresh;
    @NonNull public final RecyclerView recyclerView;

    private FragmentBlockedUserListPageBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout toolbar, @NonNull ImageView iconBack, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.iconBack = iconBack;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBlockedUserListPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBlockedUserListPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. inflate returns the new root because
        // attachToRoot is false.
        View root = inflater.inflate(R.layout.fragment_blocked_user_list_page, parent, false);
        // Requires a non-null parent when true, otherwise addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBlockedUserListPageBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout or the cast throws ClassCastException. Each lookup is
        // passed in the constructor's parameter order.
        return new FragmentBlockedUserListPageBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.toolbar),
                rootView.findViewById(R.id.iconBack),
                rootView.findViewById(R.id.swipeRefresh),
                rootView.findViewById(R.id.recyclerView));
    }
}
