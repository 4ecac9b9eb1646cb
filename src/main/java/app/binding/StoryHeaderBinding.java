/*
 * Binds story_header.xml, a ConstraintLayout root holding an image and two text views. inflate
 * creates the tree and passes it to bind, which finds the three children by id and fails unless
 * all are present, so the fields are never null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import tw.welvivel.miin.R;

/** Hand-written stand-in for the class the view-binding generator would write for story_header.xml. */
public final class StoryHeaderBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final ImageView logo;
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView tvUrl;

    private StoryHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView logo, @NonNull TextView tvTitle, @NonNull TextView tvUrl) {
        this.rootView = rootView;
        this.logo = logo;
        this.tvTitle = tvTitle;
        this.tvUrl = tvUrl;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes produce no LayoutParams and nothing
        // is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoryHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false so only addView below attaches the root; with attachToParent
        // true the parent must be non-null.
        View root = inflater.inflate(R.layout.story_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoryHeaderBinding bind(@NonNull View rootView) {
        ImageView logo = rootView.findViewById(R.id.logo);
        TextView tvTitle = rootView.findViewById(R.id.tvTitle);
        TextView tvUrl = rootView.findViewById(R.id.tvUrl);
        // The check covers only the children; a root that is not a ConstraintLayout passes it and
        // fails at the cast with a ClassCastException.
        if (logo == null || tvTitle == null || tvUrl == null) {
            throw new NullPointerException("Missing required view in story_header");
        }
        return new StoryHeaderBinding((ConstraintLayout) rootView, logo, tvTitle, tvUrl);
    }
}
