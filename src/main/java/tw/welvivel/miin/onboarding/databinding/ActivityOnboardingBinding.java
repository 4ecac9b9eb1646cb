/*
 * Binds activity_onboarding: a FrameLayout root holding a container frame and a LoadingView.
 * inflate creates the tree and optionally attaches it. bind requires both children before building
 * the immutable binding.
 */
package tw.welvivel.miin.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import tw.welvivel.common.ui.LoadingView;
import tw.welvivel.miin.R;

/** Hand-written stand-in for the class the view-binding generator would write for activity_onboarding.xml. */
public final class ActivityOnboardingBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;
    /**
     * A separate FrameLayout from the root, found by the id container; the root itself is
     * reachable only through getRoot.
     */
    @NonNull public final FrameLayout container;
    @NonNull public final LoadingView loadingView;

    private ActivityOnboardingBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container, @NonNull LoadingView loadingView) {
        this.rootView = rootView;
        this.container = container;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment; the caller installs the root afterwards.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOnboardingBinding bind(@NonNull View rootView) {
        FrameLayout container = rootView.findViewById(R.id.container);
        LoadingView loadingView = rootView.findViewById(R.id.loadingView);
        // Both views must exist; the exception names the layout only.
        if (container == null || loadingView == null) {
            throw new NullPointerException("Missing required view in activity_onboarding");
        }
        // The layout's root element must itself be a FrameLayout for this cast to succeed.
        return new ActivityOnboardingBinding((FrameLayout) rootView, container, loadingView);
    }
}
