/*
 * Binds a nested section holding a list of sources and a see-all text under a linear-layout root.
 * inflate attaches the row on request and defers to bind, the only creator because the constructor
 * is private.
 */
package app.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import tw.welvivel.miin.R;

/** Hand-written stand-in for the class the view-binding generator would write for item_nested.xml. */
public final class ItemNestedBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final RecyclerView rvSources;
    @NonNull public final TextView tvSeeAll;

    private ItemNestedBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvSources, @NonNull TextView tvSeeAll) {
        this.rootView = rootView;
        this.rvSources = rvSources;
        this.tvSeeAll = tvSeeAll;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNestedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_nested, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNestedBinding bind(@NonNull View rootView) {
        // Both lookups are stored without a check, so a root lacking rvSources or tvSeeAll yields
        // a binding with that field null instead of throwing. A root that is not a LinearLayout
        // throws ClassCastException.
        return new ItemNestedBinding((LinearLayout) rootView, rootView.findViewById(R.id.rvSources), rootView.findViewById(R.id.tvSeeAll));
    }
}
