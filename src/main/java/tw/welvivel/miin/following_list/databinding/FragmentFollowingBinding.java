/*
 * Binds fragment_following, whose LinearLayout root holds six required views: a back ImageView,
 * two LinearLayouts each paired with a TextView, and a ViewPager2. Both inflate overloads end in
 * bind, which looks the views up by id, rejects the tree if any is missing, and passes them to the
 * private constructor. bind also accepts a root that was inflated elsewhere.
 */
package tw.welvivel.miin.following_list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import tw.welvivel.miin.R;

/** Hand-written stand-in for the class the view-binding generator would write for fragment_following.xml. */
public final class FragmentFollowingBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final ImageView iconBack;
    @NonNull public final LinearLayout tabUser;
    @NonNull public final TextView tvUser;
    @NonNull public final LinearLayout tabHashtag;
    @NonNull public final TextView tvHashtag;
    @NonNull public final ViewPager2 viewPager;

    /**
     * Private, so construction always goes through bind's null check.
     */
    private FragmentFollowingBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconBack, @NonNull LinearLayout tabUser, @NonNull TextView tvUser, @NonNull LinearLayout tabHashtag, @NonNull TextView tvHashtag, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.iconBack = iconBack;
        this.tabUser = tabUser;
        this.tvUser = tvUser;
        this.tabHashtag = tabHashtag;
        this.tvHashtag = tvHashtag;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFollowingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no layout parameters are generated for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFollowingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach the view, so the result is the layout's root, which bind
        // expects.
        View root = inflater.inflate(R.layout.fragment_following, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attaching.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFollowingBinding bind(@NonNull View rootView) {
        ImageView iconBack = rootView.findViewById(R.id.iconBack);
        LinearLayout tabUser = rootView.findViewById(R.id.tabUser);
        TextView tvUser = rootView.findViewById(R.id.tvUser);
        LinearLayout tabHashtag = rootView.findViewById(R.id.tabHashtag);
        TextView tvHashtag = rootView.findViewById(R.id.tvHashtag);
        ViewPager2 viewPager = rootView.findViewById(R.id.viewPager);
        // All six views must exist; one absent id aborts the bind.
        if (iconBack == null || tabUser == null || tvUser == null || tabHashtag == null || tvHashtag == null || viewPager == null) {
            throw new NullPointerException("Missing required view in fragment_following");
        }
        // Throws ClassCastException unless the root is a LinearLayout.
        return new FragmentFollowingBinding((LinearLayout) rootView, iconBack, tabUser, tvUser, tabHashtag, tvHashtag, viewPager);
    }
}
