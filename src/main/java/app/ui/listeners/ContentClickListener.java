/*
 * Runs one of two click actions picked by kind, casting host and payload to the types that action
 * needs. Kind 0 swaps a story card's content text for the full string and stops the view reacting
 * to further taps; kind 1 sends the sharing user's id to a received-message holder's controller as
 * a story click.
 */
package app.ui.listeners;

import android.view.View;

import app.chat.viewholder.ReceivedMessageHolder;
import app.chatroom.message.UserMessage;
import app.ui.binding4.StoryCardBinding;

public final class ContentClickListener implements View.OnClickListener {
    // Selects which click action this listener performs.
    public final int kind;
    public final Object host;
    public final Object payload;

    public ContentClickListener(Object host, Object payload, int kind) {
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
                binding.tvContent.setText(fullContent);
                // Once the full text is shown the view is made unclickable, so the expanded text
                // stays as it is.
                binding.tvContent.setClickable(false);
                break;
            case 1:
                ReceivedMessageHolder messageHolder = (ReceivedMessageHolder) this.host;
                UserMessage message = (UserMessage) this.payload;
                messageHolder.controller.onStoryClick(message.shareUserId);
                break;
        }
    }
}
