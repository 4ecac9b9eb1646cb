/*
 * Binds the item_report_attention layout. inflate builds the view tree, optionally attaches it to
 * parent, and checks that the anchor child exists before wrapping the root and anchor.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import tw.welvivel.miin.R;

public final class ConstraintBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final View anchor;

    public ConstraintBinding(ConstraintLayout root, View anchor) {
        this.root = root;
        this.anchor = anchor;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ConstraintBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching and then added by hand, so parent must be
        // non-null only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_report_attention, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        View anchor = root.findViewById(R.id.anchor);
        if (anchor == null) {
            throw new NullPointerException("Missing required view in item_report_attention");
        }
        // The cast assumes the layout's top element is a ConstraintLayout; otherwise it throws
        // ClassCastException.
        return new ConstraintBinding((ConstraintLayout) root, anchor);
    }
}
