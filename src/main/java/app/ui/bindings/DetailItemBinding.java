/*
 * View binding for the chat suggestion item layout. inflate() inflates the layout, optionally
 * attaches it to the parent, then hands the item to bind(). bind() finds the divider, avatar,
 * golden-V icon, title and subtitle by id and wraps them with the root. If any of them is missing,
 * bind() throws NullPointerException naming the layout, and a root that is not a ConstraintLayout
 * fails the cast.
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

public final class DetailItemBinding implements ViewBinding {

    // 欄位
    public final ConstraintLayout root;

    public final View divider;
    public final ShapeableImageView ivAvatar;
    public final ImageView ivGoldenV;
    public final TextView title;
    public final TextView subtitle;

    // Constructor
    public DetailItemBinding(
            ConstraintLayout root,
            View divider,
            ShapeableImageView avatar,
            ImageView icon,
            TextView title,
            TextView subtitle) {

        this.root = root;
        this.divider = divider;
        this.ivAvatar = avatar;

        this.ivGoldenV = icon;

        this.title = title;
        this.subtitle = subtitle;

    }

    // 實作 getRoot()
    @Override
    public View getRoot() {
        return root;
    }

    public static DetailItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the item view itself rather than the parent.
        // bind() therefore always receives the layout root, and attaching is done separately by
        // addView.
        View root = inflater.inflate(R.layout.item_chat_suggest_view_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DetailItemBinding bind(View rootView) {
        View divider = rootView.findViewById(R.id.divider);
        ShapeableImageView ivAvatar = rootView.findViewById(R.id.ivAvatar);
        ImageView ivGoldenV = rootView.findViewById(R.id.ivGoldenV);
        TextView title = rootView.findViewById(R.id.title);
        TextView subtitle = rootView.findViewById(R.id.subtitle);
        // All five child views are checked together. The rootView itself is not checked and is
        // cast directly.
        if (divider == null || ivAvatar == null || ivGoldenV == null || title == null || subtitle == null) {
            throw new NullPointerException("Missing required view in item_chat_suggest_view_holder");
        }
        // Arguments follow the constructor order divider, avatar, icon, title, subtitle. Both
        // TextViews share one type, so swapping them would compile but bind the wrong views.
        return new DetailItemBinding((ConstraintLayout) rootView, divider, ivAvatar, ivGoldenV, title, subtitle);
    }
}
