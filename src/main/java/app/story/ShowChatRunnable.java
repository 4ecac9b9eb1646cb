/*
 * Switches the share search dialog from its empty state to results: it hides the no-content view
 * (GONE), shows the chat list (VISIBLE) and scrolls the list to its first position.
 */
package app.story;

import android.view.View;

import tw.welvivel.miin.story.databinding.ShareSearchDialogBinding;

public final class ShowChatRunnable implements Runnable {
    public final ShareSearchDialog dialog;

    public ShowChatRunnable(ShareSearchDialog shareSearchDialog) {
        this.dialog = shareSearchDialog;
    }

    @Override
    public final void run() {
        ShareSearchDialog shareSearchDialog = this.dialog;
        ShareSearchDialogBinding binding1 = shareSearchDialog.getBinding();
        View view = binding1.clNoContent;
        view.setVisibility(8);
        ShareSearchDialogBinding binding2 = shareSearchDialog.getBinding();
        View view2 = binding2.rvChat;
        view2.setVisibility(0);
        ShareSearchDialogBinding binding3 = shareSearchDialog.getBinding();
        // Scrolling happens after the list is made visible, so it opens at the top rather than at
        // an earlier scroll offset.
        binding3.rvChat.scrollToPosition(0);
    }
}
