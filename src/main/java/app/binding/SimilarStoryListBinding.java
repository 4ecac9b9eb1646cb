/*
 * Wraps similar_story_list.xml, whose root is itself the RecyclerView, so the binding exposes only
 * that root. Only the three-argument inflate is offered; it inflates without attaching and passes
 * the root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import tw.welvivel.miin.R;

/** Hand-written stand-in for the class the view-binding generator would write for similar_story_list.xml. */
public final class SimilarStoryListBinding implements ViewBinding {
    @NonNull private final RecyclerView rootView;

    private SimilarStoryListBinding(@NonNull RecyclerView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static SimilarStoryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.similar_story_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SimilarStoryListBinding bind(@NonNull View rootView) {
        // A root of any other type is rejected here with a NullPointerException rather than the
        // ClassCastException the cast below would throw; a null root takes the same path.
        if (!(rootView instanceof RecyclerView)) {
            throw new NullPointerException("Missing required view in similar_story_list");
        }
        return new SimilarStoryListBinding((RecyclerView) rootView);
    }
}
