/*
 * Wraps the item_album layout. inflate creates the view tree and passes it to bind, which looks up
 * the three child views by id, throws if any is missing, and then hands them with the root to the
 * constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import tw.welvivel.miin.R;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Arguments are stored unchanged, with no null checks. titleText and subtitleText share a type, so
 * swapping them compiles silently. getRoot() returns rootLayout.
 */
public final class ImageTextBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView subtitleText;

    public ImageTextBinding(ConstraintLayout rootLayout, ImageView iconImage, TextView titleText, TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * The view is always inflated unattached and added to parent only when requested, so bind
     * receives the inflated root either way. When attachToParent is true, parent must not be null.
     */
    public static ImageTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_album, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImageTextBinding bind(View root) {
        ImageView iconImage = root.findViewById(R.id.iconImage);
        TextView titleText = root.findViewById(R.id.titleText);
        TextView subtitleText = root.findViewById(R.id.subtitleText);
        if (iconImage == null || titleText == null || subtitleText == null) {
            throw new NullPointerException("Missing required view in item_album");
        }
        // The root is cast to ConstraintLayout, so a root of another type throws
        // ClassCastException here.
        return new ImageTextBinding((ConstraintLayout) root, iconImage, titleText, subtitleText);
    }
}
