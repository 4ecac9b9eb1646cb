/*
 * Binds the user search layout's views to typed fields in one pass. Callers either use inflate,
 * which inflates user_search and then calls bind, or call bind directly on a view that is already
 * inflated. bind looks up six views by id and stops if any is absent, so every public field is
 * non-null once an instance exists. getRoot returns the same root view the lookups ran against.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import tw.welvivel.miin.R;

/** Hand-written binding for user_search.xml, the user search screen. */
public final class UserSearchBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; it is the view given to bind, cast to ConstraintLayout.
     */
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final EditText etSearch;
    @NonNull public final Group groupNotFound;
    @NonNull public final ImageView ivClear;
    @NonNull public final RecyclerView rvSearch;
    @NonNull public final View toolbar;
    @NonNull public final TextView tvCancel;

    /**
     * Private, so instances come only from bind, after its null check has passed.
     */
    private UserSearchBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etSearch,
                              @NonNull Group groupNotFound, @NonNull ImageView ivClear,
                              @NonNull RecyclerView rvSearch, @NonNull View toolbar,
                              @NonNull TextView tvCancel) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.groupNotFound = groupNotFound;
        this.ivClear = ivClear;
        this.rvSearch = rvSearch;
        this.toolbar = toolbar;
        this.tvCancel = tvCancel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so the parent only supplies layout params; the view
        // is added below when asked. Passing true requires a non-null parent.
        View root = inflater.inflate(R.layout.user_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserSearchBinding bind(@NonNull View rootView) {
        EditText etSearch = rootView.findViewById(R.id.etSearch);
        Group groupNotFound = rootView.findViewById(R.id.groupNotFound);
        ImageView ivClear = rootView.findViewById(R.id.ivClear);
        RecyclerView rvSearch = rootView.findViewById(R.id.rvSearch);
        View toolbar = rootView.findViewById(R.id.toolbar);
        TextView tvCancel = rootView.findViewById(R.id.tvCancel);
        // A single missing id among the six throws, naming the layout, so no partly filled binding
        // is ever returned.
        if (etSearch == null || groupNotFound == null || ivClear == null || rvSearch == null || toolbar == null || tvCancel == null) {
            throw new NullPointerException("Missing required view in user_search");
        }
        // The cast throws ClassCastException if the given root is not a ConstraintLayout.
        return new UserSearchBinding((ConstraintLayout) rootView, etSearch, groupNotFound, ivClear, rvSearch, toolbar, tvCancel);
    }
}
