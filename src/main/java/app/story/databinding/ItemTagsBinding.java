/*
 * Binds the tag list row, whose layout root is itself the RecyclerView. There is no bind method,
 * so inflate is the only entry point, and the constructor is private.
 */
package app.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import tw.welvivel.miin.R;

/** Hand-written stand-in for the class the view-binding generator would write for item_tags.xml. */
public final class ItemTagsBinding implements ViewBinding {
    @NonNull private final RecyclerView rootView;
    @NonNull public final RecyclerView rvTags;

    private ItemTagsBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rvTags) {
        this.rootView = rootView;
        this.rvTags = rvTags;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTagsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_tags, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // rootView and rvTags receive the same instance, so getRoot() and rvTags are one view. The
        // cast throws ClassCastException if the layout root is not a RecyclerView.
        return new ItemTagsBinding((RecyclerView) root, (RecyclerView) root);
    }
}
