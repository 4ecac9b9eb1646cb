/*
 * With kind 0, replaces a story card's quote text with the full string given as payload and makes
 * that view unclickable, leaving it expanded; other kinds do nothing.
 */
package app.ui.listeners;

import android.view.View;

import app.ui.binding4.StoryCardBinding;
import app.verify.ui.PhoneNumberHolder;

public final class TextClickListener implements View.OnClickListener {
    // Selects which click action this listener performs.
    public final int kind;
    public final Object host;
    public final Object payload;

    public TextClickListener(Object host, Object payload, int kind) {
        this.kind = kind;
        this.host = host;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                StoryCardBinding binding = (StoryCardBinding) this.host;
                String fullContent = (String) this.payload;
                binding.tvQuoteContent.setText(fullContent);
                // Once the quote shows its full text, the view stops taking taps, so the expansion
                // runs only once.
                binding.tvQuoteContent.setClickable(false);
                break;
        }
    }
}
