/*
 * Holds the card root and the single text view of one clickable text row, built either by
 * inflating the layout or by binding a root that is already inflated. Both inflate overloads end
 * in bind, which looks up the text view and throws if it is absent, so a binding that bind returns
 * never has a null tvName.
 */
package app.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;
import tw.welvivel.miin.R;

/** Hand-written stand-in for the class the view-binding generator would write for item_clickable_text.xml. */
public final class ItemClickableTextBinding implements ViewBinding {
    @NonNull private final MaterialCardView rootView;
    @NonNull public final TextView tvName;

    /**
     * Public, unlike most bindings in this package, so code that already holds both views can
     * build a binding without a lookup.
     */
    public ItemClickableTextBinding(@NonNull MaterialCardView rootView, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemClickableTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemClickableTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the parent supply the root's layout
        // params, and the attach happens separately below. When attachToParent is true, parent
        // must not be null.
        View root = inflater.inflate(R.layout.item_clickable_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemClickableTextBinding bind(@NonNull View rootView) {
        TextView tvName = rootView.findViewById(R.id.tvName);
        if (tvName == null) {
            throw new NullPointerException("Missing required view in item_clickable_text");
        }
        // The cast throws ClassCastException if the layout's root is not a MaterialCardView.
        return new ItemClickableTextBinding((MaterialCardView) rootView, tvName);
    }
}
