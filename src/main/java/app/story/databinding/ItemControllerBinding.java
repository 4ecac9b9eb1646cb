/*
 * Binds a row whose frame-layout root holds a reaction count text. inflate builds the row,
 * attaches it on request and passes it to bind, which is the only way to get an instance because
 * the constructor is private.
 */
package app.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import tw.welvivel.miin.R;

/** Hand-written stand-in for the class the view-binding generator would write for item_controller.xml. */
public final class ItemControllerBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;
    @NonNull public final TextView tvReactionCount;

    private ItemControllerBinding(@NonNull FrameLayout rootView, @NonNull TextView tvReactionCount) {
        this.rootView = rootView;
        this.tvReactionCount = tvReactionCount;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemControllerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_controller, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemControllerBinding bind(@NonNull View rootView) {
        // No missing-view check is made: findViewById's result goes straight into the field, so a
        // root without tvReactionCount gives a binding whose tvReactionCount is null. A root that
        // is not a FrameLayout throws ClassCastException.
        return new ItemControllerBinding((FrameLayout) rootView, rootView.findViewById(R.id.tvReactionCount));
    }
}
