/*
 * Binds the tutorial screen's layout. inflate loads it and passes the root to bind, which finds
 * the ViewPager2, the TabLayout and the btnNext text by id and keeps them with the root. The
 * binding only holds these references. Pairing the tabs with the pager's pages and handling the
 * button are left to whoever uses it.
 */
package tw.welvivel.miin.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import tw.welvivel.miin.R;

/** Hand-written stand-in for the class the view-binding generator would write for fragment_tutorial.xml. */
public final class FragmentTutorialBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final ViewPager2 vpTutorial;
    @NonNull public final TabLayout tabLayout;
    @NonNull public final TextView btnNext;

    private FragmentTutorialBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 vpTutorial, @NonNull TabLayout tabLayout, @NonNull TextView btnNext) {
        this.rootView = rootView;
        this.vpTutorial = vpTutorial;
        this.tabLayout = tabLayout;
        this.btnNext = btnNext;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params from it,
        // while adding the view stays under the caller's flag.
        View root = inflater.inflate(R.layout.fragment_tutorial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTutorialBinding bind(@NonNull View rootView) {
        ViewPager2 vpTutorial = rootView.findViewById(R.id.vpTutorial);
        TabLayout tabLayout = rootView.findViewById(R.id.tabLayout);
        TextView btnNext = rootView.findViewById(R.id.btnNext);
        // All three ids must resolve; one missing view fails the whole bind, so no field is ever
        // left null.
        if (vpTutorial == null || tabLayout == null || btnNext == null) {
            throw new NullPointerException("Missing required view in fragment_tutorial");
        }
        return new FragmentTutorialBinding((ConstraintLayout) rootView, vpTutorial, tabLayout, btnNext);
    }
}
