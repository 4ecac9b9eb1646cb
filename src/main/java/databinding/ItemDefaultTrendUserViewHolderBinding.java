/*
 * Wraps the item_default_trend_user_view_holder layout and exposes only its root; no child views
 * are looked up. inflate builds the tree and bind only casts it, so getRoot is the sole handle a
 * holder gets.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import tw.welvivel.miin.R;

/** Hand-written stand-in for the class the view-binding generator would write for item_default_trend_user_view_holder.xml. */
public final class ItemDefaultTrendUserViewHolderBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    private ItemDefaultTrendUserViewHolderBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDefaultTrendUserViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDefaultTrendUserViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while not attaching lets the root take its layout params from that
        // parent. Attaching afterwards with addView requires a non-null parent.
        View root = inflater.inflate(R.layout.item_default_trend_user_view_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDefaultTrendUserViewHolderBinding bind(@NonNull View rootView) {
        // With no ids to check, there is no NullPointerException path here. The only failure is a
        // ClassCastException when the root is not a ConstraintLayout.
        return new ItemDefaultTrendUserViewHolderBinding((ConstraintLayout) rootView);
    }
}
