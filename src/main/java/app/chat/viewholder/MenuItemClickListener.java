/*
 * Handles a popup-menu choice for one chat message. Item id 1 deletes the message by building a
 * DeleteMessageContinuation from the view model and the message id. Item id 0 wraps the message in
 * the MessageAction matching its type and hands it to the view model together with the room id.
 * Any other item id does nothing, and every path returns true, so the menu treats the click as
 * consumed.
 */
package app.chat.viewholder;

import android.view.MenuItem;
import android.widget.PopupMenu;

import app.chatroom.action.MessageAction;

import app.chatroom.message.ChatRoomViewModel;
import app.chatroom.message.CommentDisplay;
import app.chatroom.message.DeleteMessageContinuation;
import app.chatroom.message.Message2;
import app.chatroom.message.MeImageMessage;
import app.chatroom.message.PlainTextMessage;

import kotlin.jvm.internal.Intrinsics;

public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final ChatRoomFragment owner;
    /**
     * The message the menu was opened for, fixed at construction, so the handler acts on that
     * message even if the list changes afterwards.
     */
    public final Message2 model;

    @Override
    public final boolean onMenuItemClick(MenuItem it) {
        ChatRoomFragment chatRoomFragment = this.owner;
        Message2 message2 = this.model;
        MessageAction messageAction;
        Long n;
        ChatRoomFragment.Companion companion = ChatRoomFragment.Companion;
        Intrinsics.checkNotNullParameter(chatRoomFragment, "this$0");
        Intrinsics.checkNotNullParameter(message2, "$model");
        int itemId = it.getItemId();
        // Item ids are compared against the literals 0 and 1, so the menu items must be created
        // with exactly these ids.
        if (itemId != 0) {
            if (itemId == 1) {
                ChatRoomViewModel viewModel = chatRoomFragment.getViewModel();
                long l = message2.getId();
                // The message id is captured into DeleteMessageContinuation together with the view
                // model.
                t5.b_2.g(a0.a_2.g(viewModel), null, null, new DeleteMessageContinuation(viewModel, l, null), 3);
            }
        } else {
            // Builds the action for the message type; other types are ignored.
            if (message2 instanceof PlainTextMessage) {
                long l = message2.getId();
                // Plain text uses the message's toString form, and checkNotNull throws if that
                // value is null.
                String string = ((PlainTextMessage) message2).message.toString();
                Intrinsics.checkNotNull(string);
                n = l;
                messageAction = new MessageAction.TextAction(string, n);
            } else if (message2 instanceof MeImageMessage) {
                long l = message2.getId();
                // The image url is passed on without a null check here.
                String string = ((MeImageMessage) message2).imageUrl;
                n = l;
                messageAction = new MessageAction.ImageAction(string, n);
            } else {
                if (!(message2 instanceof CommentDisplay)) {
                    // Returning true still consumes the click even though no action was built.
                    return true;
                }
                long l = message2.getId();
                String string = ((CommentDisplay) message2).getText();
                n = l;
                messageAction = new MessageAction.CommentAction(string, n);
            }
            ChatRoomViewModel viewModel = chatRoomFragment.getViewModel();
            String roomId = chatRoomFragment.getRoomId();
            // The room id is read from the fragment at click time; checkNotNullExpressionValue
            // throws if it is null.
            Intrinsics.checkNotNullExpressionValue(roomId, "<get-roomId>(...)");
            viewModel.handleMessageAction(roomId, messageAction);
        }
        return true;
    }

    public MenuItemClickListener(ChatRoomFragment owner, Message2 model) {
        this.owner = owner;
        this.model = model;
    }
}
