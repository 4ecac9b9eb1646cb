/*
 * Binds the fragment_story_tab layout to typed fields for its RecyclerView and its Group. An
 * inflate overload builds the view tree, and bind looks up both views by id and wraps them with
 * the root. The constructor is private, so callers go through inflate or bind. getRoot then
 * returns the view that a fragment hands back as its content.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import tw.welvivel.miin.R;

/** Hand-written stand-in for the class the view-binding generator would write for fragment_story_tab.xml. */
public final class FragmentStoryTabBinding implements ViewBinding {
    /**
     * Root of the inflated tree. bind casts the given view to ConstraintLayout, so a layout with
     * any other root type fails there with a ClassCastException.
     */
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final Group groupNotFound;

    private FragmentStoryTabBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView, @NonNull Group groupNotFound) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.groupNotFound = groupNotFound;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStoryTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStoryTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root rather than the parent,
        // and the parent still supplies layout params. Attaching is done afterwards by hand. When
        // attachToParent is true, parent must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_story_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentStoryTabBinding bind(@NonNull View rootView) {
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        Group groupNotFound = rootView.findViewById(R.id.groupNotFound);
        // Throws as soon as either id is absent, so a @NonNull field is never left holding null.
        if (recyclerView == null || groupNotFound == null) {
            throw new NullPointerException("Missing required view in fragment_story_tab");
        }
        return new FragmentStoryTabBinding((ConstraintLayout) rootView, recyclerView, groupNotFound);
    }
}
