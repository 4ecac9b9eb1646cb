/*
 * Wraps a single CardView as a view binding. bind casts the given root to CardView, so passing a
 * view of any other type throws ClassCastException.
 */
package app.binding.feed;

import android.view.View;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

public final class CardBinding implements ViewBinding {
    public CardBinding(CardView cardView) {
        this.card = cardView;
    }

    public final CardView card;

    @Override
    public final View getRoot() {
        return card;
    }

    public static CardBinding bind(View rootView) {
        return new CardBinding((CardView) rootView);
    }
}
