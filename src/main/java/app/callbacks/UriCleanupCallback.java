/*
 * Handles a Boolean activity result for a ChatRoomFragment. When the result is true, the view
 * model's pending image URI is sent as an image message for the current room. When it is false,
 * the content at that URI is deleted through the content resolver. In both cases pendingImageUri
 * ends up null, so the next request starts empty. The class also acts as a d9.r_2.a_2 that calls
 * Z() on each b_2.
 */
package app.callbacks;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import app.chat.viewholder.ChatRoomFragment;
import app.chatroom.input.SendInput;
import app.chatroom.message.ChatRoomViewModel;
import app.callbacks.b_2;
import kotlin.jvm.internal.Intrinsics;

public final class UriCleanupCallback implements d9.r_2.a_2, ActivityResultCallback {
    public final Object owner;

    @Override // d9.r_2.a_2
    public final void invoke(Object obj) {
        ((b_2) obj).Z();
    }

    public UriCleanupCallback(Object obj) {
        this.owner = obj;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        ChatRoomFragment this$0 = (ChatRoomFragment) this.owner;
        Boolean it = (Boolean) obj;
        ChatRoomFragment.Companion companion = ChatRoomFragment.Companion;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNull(it);
        if (it.booleanValue()) {
            Uri uri = this$0.getViewModel().pendingImageUri;
            if (uri != null) {
                String uriString = uri.toString();
                if (uriString != null) {
                    // The string form of the URI travels in SendInput.Image, and the pending URI
                    // is cleared only after the send has been handed to the view model.
                    this$0.getViewModel().setScrollToEnd(true);
                    ChatRoomViewModel viewModel = this$0.getViewModel();
                    String roomId = this$0.getRoomId();
                    Intrinsics.checkNotNullExpressionValue(roomId, "<get-roomId>(...)");
                    viewModel.handleSendInput(roomId, new SendInput.Image(uriString));
                    this$0.getViewModel().pendingImageUri = null;
                    return;
                }
                return;
            }
            return;
        }
        // Not confirmed: remove the prepared file again
        Uri pendingUri = this$0.getViewModel().pendingImageUri;
        if (pendingUri != null) {
            String pendingUriString = pendingUri.toString();
            if (pendingUriString != null) {
                // Uri.parse rebuilds the same URI from its string for the delete, and the null
                // selection arguments target that URI as a whole.
                this$0.requireContext().getContentResolver().delete(Uri.parse(pendingUriString), null, null);
            }
        }
        this$0.getViewModel().pendingImageUri = null;
    }
}
