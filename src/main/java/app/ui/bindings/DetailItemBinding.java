package app.ui.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * The constructor takes divider before avatar, so callers must match this order, not the field
 * order.
 */
public final class DetailItemBinding implements ViewBinding {

    // 欄位
    public final ConstraintLayout root;

    public final View divider;
    public final ShapeableImageView avatar;
    public final ImageView icon;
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
        this.avatar = avatar;

        this.icon = icon;

        this.title = title;
        this.subtitle = subtitle;

    }

    // 實作 getRoot()
    @Override
    public View getRoot() {
        // Returns the ConstraintLayout passed as the first argument.
        return root;
    }
}
