/*
 * Binds the ready screen's layout. inflate loads it and passes the root to bind, which finds the
 * btnReady text, the ivPrivate image and the tvPrivate text by id and keeps them with the root.
 * Both inflate overloads end in bind, so a binding holds all three views or none is built.
 */
package tw.welvivel.miin.onboarding.databinding;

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

/** Hand-written stand-in for the class the view-binding generator would write for fragment_ready.xml. */
public final class FragmentReadyBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final TextView btnReady;
    @NonNull public final ImageView ivPrivate;
    @NonNull public final TextView tvPrivate;

    private FragmentReadyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnReady, @NonNull ImageView ivPrivate, @NonNull TextView tvPrivate) {
        this.rootView = rootView;
        this.btnReady = btnReady;
        this.ivPrivate = ivPrivate;
        this.tvPrivate = tvPrivate;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReadyBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout params from a container until it is added to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReadyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_ready, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentReadyBinding bind(@NonNull View rootView) {
        TextView btnReady = rootView.findViewById(R.id.btnReady);
        ImageView ivPrivate = rootView.findViewById(R.id.ivPrivate);
        TextView tvPrivate = rootView.findViewById(R.id.tvPrivate);
        // A missing view ends binding with a NullPointerException naming the layout, rather than
        // leaving a null in a field marked NonNull.
        if (btnReady == null || ivPrivate == null || tvPrivate == null) {
            throw new NullPointerException("Missing required view in fragment_ready");
        }
        // Casting requires the layout's root element to be a ConstraintLayout; another root type
        // throws ClassCastException.
        return new FragmentReadyBinding((ConstraintLayout) rootView, btnReady, ivPrivate, tvPrivate);
    }
}
