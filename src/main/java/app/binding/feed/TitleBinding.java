/*
 * Pairs a ConstraintLayout root with one AppCompatTextView stored as textView. Both come from the
 * constructor, and getRoot returns the layout, not the text view.
 */
package app.binding.feed;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TitleBinding implements ViewBinding {
    public TitleBinding(ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView) {
        this.rootLayout = constraintLayout;
        this.textView = appCompatTextView;
    }

    public final ConstraintLayout rootLayout;
    public final AppCompatTextView textView;

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
