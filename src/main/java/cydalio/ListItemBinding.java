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

    /**
     * separator is typed as a plain View, so any view compiles there; keep the order root,
     * separator, image, title.
     */
    public ListItemBinding(ConstraintLayout root, View separator, ImageView image, TextView title) {
        this.root = root;
        this.separator = separator;
        this.image = image;
        this.title = title;
    }
}
