/*
 * Wraps the fragment_news_source_main layout, giving typed access to its toolbar frame, back icon,
 * tab strip and pager under a ConstraintLayout root. inflate creates the view tree and hands it to
 * bind, which fetches the four views by id and builds an immutable binding through the private
 * constructor.
 */
package tw.welvivel.miin.news_source.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import tw.welvivel.miin.R;

/** Binding of fragment_news_source_main.xml. */
public final class FragmentNewsSourceMainBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final FrameLayout toolbar;
    @NonNull public final ImageView iconBack;
    @NonNull public final TabLayout tabLayout;
    @NonNull public final ViewPager2 viewPager;

    private FragmentNewsSourceMainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout toolbar, @NonNull ImageView iconBack, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.iconBack = iconBack;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNewsSourceMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNewsSourceMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is this layout's root; passing
        // attachToParent true requires a non-null parent, or addView throws.
        View root = inflater.inflate(R.layout.fragment_news_source_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNewsSourceMainBinding bind(@NonNull View rootView) {
        // Each findViewById result goes into the constructor as found, with no null test in this
        // method, so this bind relies on the layout containing all four ids. The root cast
        // requires a ConstraintLayout root element.
        return new FragmentNewsSourceMainBinding((ConstraintLayout) rootView,
                rootView.findViewById(R.id.toolbar),
                rootView.findViewById(R.id.iconBack),
                rootView.findViewById(R.id.tabLayout),
                rootView.findViewById(R.id.viewPager));
    }
}
