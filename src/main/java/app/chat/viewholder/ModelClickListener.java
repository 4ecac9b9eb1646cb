/*
 * Opens the item menu for a plain text message when its view is clicked, by passing the clicked
 * view and the bound message to the holder's FeedController.
 */
package app.chat.viewholder;

import android.view.View;

import app.chatroom.message.PlainTextMessage;

import kotlin.jvm.internal.Intrinsics;

public final class ModelClickListener implements View.OnClickListener {
    public final TextMessageHolder owner;
    /**
     * Captured when the listener is created, so a holder rebound to another message needs a new
     * listener for the menu to act on that message.
     */
    public final PlainTextMessage model;

    @Override
    public final void onClick(View view) {
        TextMessageHolder textMessageHolder = (TextMessageHolder)this.owner;
        PlainTextMessage plainTextMessage = (PlainTextMessage)this.model;
        Intrinsics.checkNotNullParameter(textMessageHolder, "this$0");
        Intrinsics.checkNotNullParameter(plainTextMessage, "$model");
        FeedController controller = textMessageHolder.controller;
        // The clicked view must be non-null; checkNotNull throws otherwise.
        Intrinsics.checkNotNull(view);
        controller.onItemMenu(view, plainTextMessage);
    }

    public ModelClickListener(final TextMessageHolder owner, final PlainTextMessage model) {
        this.owner = owner;
        this.model = model;
    }
}
