/*
 * Binds activity_login, a FrameLayout root with four required TextViews and a LoadingView. inflate
 * inflates the layout and passes its root to bind. bind finds each of the five views by id, throws
 * NullPointerException if any is absent, and then builds the binding through the private
 * constructor.
 */
package tw.welvivel.miin.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import tw.welvivel.common.ui.LoadingView;
import tw.welvivel.miin.R;

/** Hand-written stand-in for the class the view-binding generator would write for activity_login.xml. */
public final class ActivityLoginBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;
    @NonNull public final TextView welcome;
    @NonNull public final TextView googleButton;
    @NonNull public final TextView facebookButton;
    @NonNull public final TextView termsOfService;
    @NonNull public final LoadingView loadingView;

    /**
     * Private, since bind is where instances are made, after its check.
     */
    private ActivityLoginBinding(@NonNull FrameLayout rootView, @NonNull TextView welcome, @NonNull TextView googleButton, @NonNull TextView facebookButton, @NonNull TextView termsOfService, @NonNull LoadingView loadingView) {
        this.rootView = rootView;
        this.welcome = welcome;
        this.googleButton = googleButton;
        this.facebookButton = facebookButton;
        this.termsOfService = termsOfService;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attaches nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, so bind always gets the layout's own root.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            // Throws at this call if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        TextView welcome = rootView.findViewById(R.id.welcome);
        TextView googleButton = rootView.findViewById(R.id.googleButton);
        TextView facebookButton = rootView.findViewById(R.id.facebookButton);
        TextView termsOfService = rootView.findViewById(R.id.termsOfService);
        LoadingView loadingView = rootView.findViewById(R.id.loadingView);
        // Five lookups and one check: the binding exists only if all five views were found.
        if (welcome == null || googleButton == null || facebookButton == null || termsOfService == null || loadingView == null) {
            throw new NullPointerException("Missing required view in activity_login");
        }
        // The cast requires the root element to be a FrameLayout.
        return new ActivityLoginBinding((FrameLayout) rootView, welcome, googleButton, facebookButton, termsOfService, loadingView);
    }
}
