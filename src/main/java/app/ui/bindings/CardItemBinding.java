package app.ui.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * The constructor's parameter order differs from the field order, so callers must pass avatar,
 * icon, badge, title, subtitle.
 */
public final class CardItemBinding implements ViewBinding {

    // Fields
    public final ConstraintLayout root;

    public final ImageView badge;
    public final ShapeableImageView avatar;
    public final TextView title;
    public final TextView subtitle;
    public final ImageView icon;

    // Constructor
    public CardItemBinding(
            ConstraintLayout root,
            ShapeableImageView avatar,
            ImageView icon,
            ImageView badge,
            TextView title,
            TextView subtitle) {

        this.root = root;
        this.avatar = avatar;
        this.icon = icon;
        this.badge = badge;
        this.title = title;
        this.subtitle = subtitle;
    }

    // Override from interface
    @Override
    public View getRoot() {
        // Returns the ConstraintLayout passed first to the constructor.
        return root;
    }
}
