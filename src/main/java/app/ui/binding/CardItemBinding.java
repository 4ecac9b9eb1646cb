package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.viewbinding.BindingHolder;

/**
 * Holds a card item's views, fixed once in the constructor; getRoot hands back the
 * ConstraintLayout root.
 */
public final class CardItemBinding implements BindingHolder {
    public final CardView cardView;
    public final ImageView imageView;
    public final ConstraintLayout rootView;
    public final TextView textView;
    public final TextView textView2;
    public final TextView textView3;

    /**
     * Arguments map to fields in order, so the three text views are told apart only by position.
     */
    public CardItemBinding(ConstraintLayout constraintLayout, CardView cardView, ImageView imageView, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = constraintLayout;
        this.cardView = cardView;
        this.imageView = imageView;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
