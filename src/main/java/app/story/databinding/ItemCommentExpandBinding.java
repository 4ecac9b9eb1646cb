/*
 * Binds the comment row that holds a progress bar, a frame around the expand button and the button
 * text, under a constraint-layout root. inflate creates the row with the parent's layout params,
 * attaches it if asked, then hands the root to bind. bind resolves all three children and throws
 * if any is missing. The constructor is private, so every instance comes through bind and all
 * three fields are non-null.
 */
package app.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import tw.welvivel.miin.R;

/** Hand-written stand-in for the class the view-binding generator would write for item_comment_expand.xml. */
public final class ItemCommentExpandBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final ProgressBar loadingProgress;
    @NonNull public final FrameLayout flExpandAll;
    @NonNull public final TextView btnExpandAll;

    private ItemCommentExpandBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar loadingProgress, @NonNull FrameLayout flExpandAll, @NonNull TextView btnExpandAll) {
        this.rootView = rootView;
        this.loadingProgress = loadingProgress;
        this.flExpandAll = flExpandAll;
        this.btnExpandAll = btnExpandAll;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCommentExpandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCommentExpandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Here parent only supplies layout params, and it must be non-null when attachToParent is
        // true because addView is called on it.
        View root = inflater.inflate(R.layout.item_comment_expand, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCommentExpandBinding bind(@NonNull View rootView) {
        ProgressBar loadingProgress = rootView.findViewById(R.id.loadingProgress);
        FrameLayout flExpandAll = rootView.findViewById(R.id.flExpandAll);
        TextView btnExpandAll = rootView.findViewById(R.id.btnExpandAll);
        // One check covers all three lookups, so the exception message names the layout but not
        // which view was missing.
        if (loadingProgress == null || flExpandAll == null || btnExpandAll == null) {
            throw new NullPointerException("Missing required view in item_comment_expand");
        }
        return new ItemCommentExpandBinding((ConstraintLayout) rootView, loadingProgress, flExpandAll, btnExpandAll);
    }
}
