/*
 * Scrolls the chat room back to its latest message whenever a watched view's layout changes, but
 * only while the view model's scroll-to-end flag is set and the microphone recorder is not
 * recording.
 */
package app.chat.viewholder;

import android.view.View;

import app.ui.binding.MicrophoneBinding;

import kotlin.jvm.internal.Intrinsics;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final ChatRoomFragment owner;

    @Override
    public final void onLayoutChange(final View view, final int left, final int top, final int right, final int bottom, final int oldLeft, final int oldTop, final int oldRight, final int oldBottom) {
        final ChatRoomFragment chatRoomFragment = this.owner;
        final ChatRoomFragment.Companion companion = ChatRoomFragment.Companion;
        Intrinsics.checkNotNullParameter(chatRoomFragment, "this$0");
        // The new and old bounds are ignored; only the flag and the recorder state decide whether
        // to scroll.
        if (chatRoomFragment.getViewModel().getScrollToEnd()) {
            final h3.a_2 binding = chatRoomFragment.binding;
            // checkNotNull throws if the binding is null, so this listener must not fire after the
            // fragment's binding has been cleared.
            Intrinsics.checkNotNull(binding);
            // Keeps the list at the latest message unless a recording is in progress.
            if (!((MicrophoneBinding) binding).recorder.isRecording()) {
                chatRoomFragment.scrollToLatest();
            }
        }
    }

    public LayoutChangeListener(final ChatRoomFragment owner) {
        this.owner = owner;
    }
}
