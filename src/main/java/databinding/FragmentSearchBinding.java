/*
 * Inflates or binds fragment_search.xml. The layout has a toolbar row with search field, clear,
 * cancel and add-user controls, plus two included sub-layouts that get their own bindings. bind
 * finds the direct views and the two include roots and throws if any is missing. Only then does it
 * pass each include root to its nested binding's bind, so those calls never receive null. Callers
 * reach the nested views through includeExplore and includeSearch.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import tw.welvivel.miin.R;

/** Hand-written stand-in for the class the view-binding generator would write for fragment_search.xml. */
public final class FragmentSearchBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final LinearLayout toolbar;
    @NonNull public final EditText etSearch;
    @NonNull public final ImageView ivClear;
    @NonNull public final TextView tvCancel;
    @NonNull public final ImageView ivAddUser;
    /**
     * A nested binding built from the view with id includeExplore, which is the root of an
     * included layout.
     */
    @NonNull public final LayoutSearchExploreBinding includeExplore;
    @NonNull public final LayoutSearchResultBinding includeSearch;

    private FragmentSearchBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout toolbar, @NonNull EditText etSearch, @NonNull ImageView ivClear, @NonNull TextView tvCancel, @NonNull ImageView ivAddUser, @NonNull LayoutSearchExploreBinding includeExplore, @NonNull LayoutSearchResultBinding includeSearch) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.etSearch = etSearch;
        this.ivClear = ivClear;
        this.tvCancel = tvCancel;
        this.ivAddUser = ivAddUser;
        this.includeExplore = includeExplore;
        this.includeSearch = includeSearch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the search layout's own root. parent only
        // shapes its layout params.
        View root = inflater.inflate(R.layout.fragment_search, parent, false);
        // A null parent with attachToParent true throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchBinding bind(@NonNull View rootView) {
        LinearLayout toolbar = rootView.findViewById(R.id.toolbar);
        EditText etSearch = rootView.findViewById(R.id.etSearch);
        ImageView ivClear = rootView.findViewById(R.id.ivClear);
        TextView tvCancel = rootView.findViewById(R.id.tvCancel);
        ImageView ivAddUser = rootView.findViewById(R.id.ivAddUser);
        // The include ids resolve to the included layouts' roots. They are kept as plain View and
        // handed to the nested bind calls below.
        View includeExploreView = rootView.findViewById(R.id.includeExplore);
        View includeSearchView = rootView.findViewById(R.id.includeSearch);
        if (toolbar == null || etSearch == null || ivClear == null || tvCancel == null || ivAddUser == null || includeExploreView == null || includeSearchView == null) {
            throw new NullPointerException("Missing required view in fragment_search");
        }
        // The nested binds run after the null check. Any exception they throw propagates out of
        // this bind, and no FragmentSearchBinding is built.
        LayoutSearchExploreBinding includeExplore = LayoutSearchExploreBinding.bind(includeExploreView);
        LayoutSearchResultBinding includeSearch = LayoutSearchResultBinding.bind(includeSearchView);
        // rootView must be a LinearLayout or the cast throws ClassCastException.
        return new FragmentSearchBinding((LinearLayout) rootView, toolbar, etSearch, ivClear, tvCancel, ivAddUser, includeExplore, includeSearch);
    }
}
