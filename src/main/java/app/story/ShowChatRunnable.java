package app.story;

import android.view.View;

import databinding.ChatBinding;

public final class ShowChatRunnable implements Runnable {
    public final ShareSearchDialog dialog;

    public ShowChatRunnable(ShareSearchDialog shareSearchDialog) {
        this.dialog = shareSearchDialog;
    }

    @Override
    public final void run() {
        ShareSearchDialog shareSearchDialog = this.dialog;
        h3.a_2 binding1 = shareSearchDialog.binding;
        // Hides the empty-state view (8 is GONE) and shows the chat list (0 is VISIBLE) before
        // passing position 0 to q0.
        View view = ((ChatBinding) binding1).clNoContent;
        view.setVisibility(8);
        h3.a_2 binding2 = shareSearchDialog.binding;
        View view2 = ((ChatBinding) binding2).rvChat;
        view2.setVisibility(0);
        h3.a_2 binding3 = shareSearchDialog.binding;
        ((ChatBinding) binding3).rvChat.q0(0);
    }
}
