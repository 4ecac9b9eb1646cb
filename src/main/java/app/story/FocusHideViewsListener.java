/*
 * Hides two views of a CommentBinding, talmeRen and emojiStory, when the watched view gains focus.
 */
package app.story;

import android.view.View;

import storybinding.CommentBinding;

public final class FocusHideViewsListener implements View.OnFocusChangeListener {
    public final CommentBinding binding;

    public FocusHideViewsListener(CommentBinding commentBinding) {
        this.binding = commentBinding;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        // Losing focus restores nothing here. GONE removes the views from layout, not only from
        // sight, so their space collapses too.
        if (hasFocus) {
            View talmeRen = binding.talmeRen;
            talmeRen.setVisibility(View.GONE);
            View emojiStory = binding.emojiStory;
            emojiStory.setVisibility(View.GONE);
        }
    }
}
