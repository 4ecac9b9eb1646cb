/*
 * Holds direct references to the views of one card row so callers avoid repeated lookups. inflate
 * builds the row from R.layout.item_following_card and hands the new root to bind, which looks up
 * each child by id and passes them to the constructor. getRoot returns the ConstraintLayout at the
 * top. All fields are final and set once, so a binding stays tied to the view tree it was built
 * from.
 */
package app.ui.binding2;

import tw.welvivel.miin.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.imageview.ShapeableImageView;

public final class CardItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Group group;
    public final ShapeableImageView thumbnail;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView dateView;
    public final TextView statusView;
    public final View divider;

    public CardItemBinding(ConstraintLayout rootView, Group group,
        ShapeableImageView thumbnail, TextView titleView, TextView subtitleView,
        TextView dateView, TextView statusView, View divider
    ) {
        this.rootView = rootView;
        this.group = group;
        this.thumbnail = thumbnail;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.dateView = dateView;
        this.statusView = statusView;
        this.divider = divider;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static CardItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still lets parent supply layout params. Attaching is
        // done by hand below, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_following_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CardItemBinding bind(View rootView) {
        // The root cast fails with a ClassCastException unless the layout's top view is a
        // ConstraintLayout.
        return new CardItemBinding((ConstraintLayout) rootView,
                (Group) rootView.findViewById(R.id.group),
                (ShapeableImageView) rootView.findViewById(R.id.thumbnail),
                (TextView) rootView.findViewById(R.id.titleView),
                (TextView) rootView.findViewById(R.id.subtitleView),
                (TextView) rootView.findViewById(R.id.dateView),
                (TextView) rootView.findViewById(R.id.statusView),
                (View) rootView.findViewById(R.id.divider));
    }
}
