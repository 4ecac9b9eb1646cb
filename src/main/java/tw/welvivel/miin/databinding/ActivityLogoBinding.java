/*
 * Inflates activity_logo and wraps its FrameLayout root, the only view this binding exposes; no
 * child views are looked up.
 */
package tw.welvivel.miin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import tw.welvivel.miin.R;

/** Binding of activity_logo.xml, the launcher's splash. */
public final class ActivityLogoBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;

    private ActivityLogoBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLogoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent; the cast throws if the root is not a FrameLayout.
        View root = inflater.inflate(R.layout.activity_logo, null, false);
        return new ActivityLogoBinding((FrameLayout) root);
    }
}
