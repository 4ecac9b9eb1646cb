package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import viewbinding.BindingHolder;

/**
 * Holds the views of a layout rooted at a LinearLayout. All references are fixed at construction,
 * and getRoot always returns that root.
 */
public final class LinearBinding implements BindingHolder {

    public final LinearLayout root;

    public final Button button;

    public final AppCompatImageView image;

    public final RecyclerView list;

    public final FrameLayout container;

    public final TextView title;

    public LinearBinding(LinearLayout root, Button button, AppCompatImageView image, RecyclerView list, FrameLayout container, TextView title) {
        this.root = root;
        this.button = button;
        this.image = image;
        this.list = list;
        this.container = container;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
