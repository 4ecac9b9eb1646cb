/*
 * Gives typed access to the views of the item_cover_with_caption layout: the cover image, the
 * censored overlay with its icon, the frame around them and the caption. inflate always inflates
 * detached, adds the root itself when asked and then calls bind, which resolves all five children
 * once.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import tw.welvivel.miin.R;

/** Hand-written stand-in for the class the view-binding generator would write for item_cover_with_caption.xml. */
public final class CensoredItemBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final FrameLayout container;
    @NonNull public final ImageView ivCensored;
    @NonNull public final ImageView ivCover;
    @NonNull public final LinearLayout llCensored;
    @NonNull public final TextView tvCaption;

    /**
     * Public, so a caller already holding the views can build a binding directly; unlike bind,
     * nothing here checks for null.
     */
    public CensoredItemBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container, @NonNull ImageView ivCensored, @NonNull ImageView ivCover, @NonNull LinearLayout llCensored, @NonNull TextView tvCaption) {
        this.rootView = rootView;
        this.container = container;
        this.ivCensored = ivCensored;
        this.ivCover = ivCover;
        this.llCensored = llCensored;
        this.tvCaption = tvCaption;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CensoredItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CensoredItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the layout's own root comes back; with attachToParent true the
        // parent must not be null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.item_cover_with_caption, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CensoredItemBinding bind(@NonNull View rootView) {
        FrameLayout container = rootView.findViewById(R.id.container);
        ImageView ivCensored = rootView.findViewById(R.id.ivCensored);
        ImageView ivCover = rootView.findViewById(R.id.ivCover);
        LinearLayout llCensored = rootView.findViewById(R.id.llCensored);
        TextView tvCaption = rootView.findViewById(R.id.tvCaption);
        // One missing id fails the whole bind with a NullPointerException naming the layout, so no
        // field is left null despite its annotation.
        if (container == null || ivCensored == null || ivCover == null || llCensored == null || tvCaption == null) {
            throw new NullPointerException("Missing required view in item_cover_with_caption");
        }
        // The root is cast to LinearLayout, so a different top element in the layout throws
        // ClassCastException here.
        return new CensoredItemBinding((LinearLayout) rootView, container, ivCensored, ivCover, llCensored, tvCaption);
    }
}
