/*
 * Inflates a list row layout and keeps references to its separator, image and title, with the
 * ConstraintLayout root returned by getRoot.
 */
package cydalio;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ListItemBinding implements ViewBinding {
    public final ImageView image;
    public final ConstraintLayout root;
    public final View separator;
    public final TextView title;

    @Override
    public final View getRoot() {
        return this.root;
    }

    public static ListItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the row itself rather than the parent, so the
        // cast to ConstraintLayout below works; the row is then added by hand only when
        // attachToParent is true.
        View view = inflater.inflate(tw.welvivel.miin.R.layout.list_item, parent, false);
        if (attachToParent) parent.addView(view);
        // findViewById returns null for an id missing from the layout, so a binding can hold null
        // fields; the lookups are passed as separator, image, title to match the constructor
        // order.
        return new ListItemBinding((ConstraintLayout) view, view.findViewById(tw.welvivel.miin.R.id.separator), view.findViewById(tw.welvivel.miin.R.id.image), view.findViewById(tw.welvivel.miin.R.id.title));
    }

    public ListItemBinding(ConstraintLayout root, View separator, ImageView image, TextView title) {
        this.root = root;
        this.separator = separator;
        this.image = image;
        this.title = title;
    }
}
