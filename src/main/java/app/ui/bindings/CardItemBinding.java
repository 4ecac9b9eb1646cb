/*
 * View binding for the chat list item layout. inflate() inflates the layout, optionally attaches
 * it to the parent, then hands the item to bind(). bind() finds the avatar, golden-V icon, badge,
 * title and subtitle by id and wraps them with the root. If any of them is missing, bind() throws
 * NullPointerException naming the layout, and a root that is not a ConstraintLayout fails the
 * cast.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import tw.welvivel.miin.R;

import com.google.android.material.imageview.ShapeableImageView;

public final class CardItemBinding implements ViewBinding {

    // Fields
    public final ConstraintLayout root;

    public final ImageView badge;
    public final ShapeableImageView ivAvatar;
    public final TextView title;
    public final TextView subtitle;
    public final ImageView ivGoldenV;

    // Constructor
    public CardItemBinding(
            ConstraintLayout root,
            ShapeableImageView avatar,
            ImageView icon,
            ImageView badge,
            TextView title,
            TextView subtitle) {

        this.root = root;
        this.ivAvatar = avatar;
        this.ivGoldenV = icon;
        this.badge = badge;
        this.title = title;
        this.subtitle = subtitle;
    }

    // Override from interface
    @Override
    public View getRoot() {
        return root;
    }

    public static CardItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the item view itself rather than the parent.
        // bind() therefore always receives the layout root, and attaching is done separately by
        // addView.
        View root = inflater.inflate(R.layout.item_chat_list_view_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CardItemBinding bind(View rootView) {
        ShapeableImageView ivAvatar = rootView.findViewById(R.id.ivAvatar);
        ImageView ivGoldenV = rootView.findViewById(R.id.ivGoldenV);
        ImageView badge = rootView.findViewById(R.id.badge);
        TextView title = rootView.findViewById(R.id.title);
        TextView subtitle = rootView.findViewById(R.id.subtitle);
        // All five child views are checked together. The rootView itself is not checked and is
        // cast directly.
        if (ivAvatar == null || ivGoldenV == null || badge == null || title == null || subtitle == null) {
            throw new NullPointerException("Missing required view in item_chat_list_view_holder");
        }
        // ivGoldenV is passed in the icon slot before badge. Both are ImageViews, so swapping them
        // would compile but bind the wrong views.
        return new CardItemBinding((ConstraintLayout) rootView, ivAvatar, ivGoldenV, badge, title, subtitle);
    }
}
