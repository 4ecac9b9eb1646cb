/*
 * Bundles the views of a card list item — root layout, a card, an image and three texts — for
 * direct access. The constructor only stores the views it is given, and getRoot returns the root
 * layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class CardItemBinding implements ViewBinding {
    public final CardView cvRedo;
    public final ImageView ivImage;
    public final ConstraintLayout rootView;
    public final TextView tvDate;
    public final TextView tvState;
    public final TextView timeText;

    /**
     * Texts are taken by position: the first becomes tvDate, the second tvState, the third
     * timeText.
     */
    public CardItemBinding(ConstraintLayout constraintLayout, CardView cardView, ImageView imageView, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = constraintLayout;
        this.cvRedo = cardView;
        this.ivImage = imageView;
        this.tvDate = textView;
        this.tvState = textView2;
        this.timeText = textView3;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
