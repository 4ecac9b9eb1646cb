/*
 * Wraps story_item__app_binding.xml, whose FrameLayout root is the only view it exposes. The
 * one-argument inflate passes no parent; the three-argument one inflates detached, attaches on
 * request and hands the root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import tw.welvivel.miin.R;

/** Hand-written stand-in for the class the view-binding generator would write for story_item__app_binding.xml. */
public final class StoryItemBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;

    private StoryItemBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false lets a parent supply LayoutParams only; attachToParent true with a null
        // parent throws at addView.
        View root = inflater.inflate(R.layout.story_item__app_binding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoryItemBinding bind(@NonNull View rootView) {
        // No child lookups and no type check: a root that is not a FrameLayout fails here with a
        // ClassCastException.
        return new StoryItemBinding((FrameLayout) rootView);
    }
}
