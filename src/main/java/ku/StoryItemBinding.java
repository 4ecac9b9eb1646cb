/*
 * Binds the single story image of the story_view_holder layout. Both inflate overloads end in
 * bind, which finds ivStory and wraps it together with the ConstraintLayout root.
 */
package ku;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import tw.welvivel.miin.R;

/** Hand-written stand-in for the class the view-binding generator would write for story_view_holder.xml. */
public final class StoryItemBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final ImageView ivStory;

    private StoryItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivStory) {
        this.rootView = rootView;
        this.ivStory = ivStory;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for an unattached inflate with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only supplies layout params here; the view is added to it below when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.story_view_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoryItemBinding bind(@NonNull View rootView) {
        ImageView ivStory = rootView.findViewById(R.id.ivStory);
        // A layout without ivStory throws here instead of producing a binding with a null field.
        if (ivStory == null) {
            throw new NullPointerException("Missing required view in story_view_holder");
        }
        // The cast fails if the root view is not a ConstraintLayout.
        return new StoryItemBinding((ConstraintLayout) rootView, ivStory);
    }
}
