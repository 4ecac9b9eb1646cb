/*
 * Gives typed access to the toolbar, back icon and list of the fragment_dark_mode layout. Both
 * inflate methods end in bind, which finds each view by id once and refuses to build a binding
 * when any is absent; the fields stay fixed after that, so getRoot and the public fields can be
 * read without null checks.
 */
package app.darkmode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import tw.welvivel.miin.R;

/** Hand-written stand-in for the class the view-binding generator would write for fragment_dark_mode.xml. */
public final class FragmentDarkModeBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final Toolbar toolbar;
    @NonNull public final ImageView iconBack;
    @NonNull public final RecyclerView recyclerview;

    private FragmentDarkModeBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull ImageView iconBack, @NonNull RecyclerView recyclerview) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.iconBack = iconBack;
        this.recyclerview = recyclerview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDarkModeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached and gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDarkModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout's own root instead of the parent;
        // attaching is done by hand next, and a true flag with a null parent throws
        // NullPointerException on addView.
        View root = inflater.inflate(R.layout.fragment_dark_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDarkModeBinding bind(@NonNull View rootView) {
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        ImageView iconBack = rootView.findViewById(R.id.iconBack);
        RecyclerView recyclerview = rootView.findViewById(R.id.recyclerview);
        if (toolbar == null || iconBack == null || recyclerview == null) {
            throw new NullPointerException("Missing required view in fragment_dark_mode");
        }
        // The root must be a LinearLayout or this cast throws ClassCastException.
        return new FragmentDarkModeBinding((LinearLayout) rootView, toolbar, iconBack, recyclerview);
    }
}
