/*
 * Binds layout_search_result, a LinearLayout-rooted layout holding a TabLayout and a ViewPager2.
 * inflate builds the tree and bind fetches both children by id, then wraps them with the root. The
 * private constructor keeps bind as the only source of instances.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import tw.welvivel.miin.R;

/** Hand-written stand-in for the class the view-binding generator would write for layout_search_result.xml. */
public final class LayoutSearchResultBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    /**
     * Nothing in this binding links the tab strip to pager. Connecting the two, and giving pager
     * an adapter, is left to the caller.
     */
    @NonNull public final TabLayout tablayout;
    @NonNull public final ViewPager2 pager;

    private LayoutSearchResultBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tablayout, @NonNull ViewPager2 pager) {
        this.rootView = rootView;
        this.tablayout = tablayout;
        this.pager = pager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the layout's root instead of the parent because attachToRoot is false. addView
        // below then attaches it if asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_search_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSearchResultBinding bind(@NonNull View rootView) {
        TabLayout tablayout = rootView.findViewById(R.id.tablayout);
        ViewPager2 pager = rootView.findViewById(R.id.pager);
        // Either missing id throws at once, so a caller never receives a binding with a null tab
        // strip or pager.
        if (tablayout == null || pager == null) {
            throw new NullPointerException("Missing required view in layout_search_result");
        }
        return new LayoutSearchResultBinding((LinearLayout) rootView, tablayout, pager);
    }
}
