/*
 * Binds fragment_social_source_page, giving typed access to a RecyclerView and a
 * SwipeRefreshLayout beneath a ConstraintLayout root. The single inflate method inflates detached
 * and optionally adds the root to the parent. bind then looks up both views and builds the
 * immutable binding.
 */
package tw.welvivel.miin.news_source.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import tw.welvivel.miin.R;

/** Hand-written binding for fragment_social_source_page.xml: the social sources of a story. */
public final class FragmentSocialSourcePageBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final RecyclerView recyclerView;
    /**
     * Bound to the id swipeRefresh, not swipeRefreshLayout as in the news source page binding, so
     * the two page layouts cannot be bound through each other's class.
     */
    @NonNull public final SwipeRefreshLayout swipeRefresh;

    private FragmentSocialSourcePageBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView,
                                            @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The only inflate entry point here, so callers always choose the parent and the attach flag;
     * attachToParent true requires a non-null parent.
     */
    @NonNull
    public static FragmentSocialSourcePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_social_source_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSocialSourcePageBinding bind(@NonNull View rootView) {
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        SwipeRefreshLayout swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
        // Both lookups happen before one combined check, so the message does not say which view
        // was absent.
        if (recyclerView == null || swipeRefresh == null) {
            throw new NullPointerException("Missing required view in fragment_social_source_page");
        }
        return new FragmentSocialSourcePageBinding((ConstraintLayout) rootView, recyclerView, swipeRefresh);
    }
}
