/*
 * Runs the same scroll-to-latest check as the layout listener, packaged as a Runnable: it scrolls
 * only when the scroll-to-end flag is set and no recording is in progress.
 */
package app.chat.viewholder;

import app.ui.binding.MicrophoneBinding;

import kotlin.jvm.internal.Intrinsics;

public final class LayoutCheckRunnable implements Runnable {
    public final ChatRoomFragment owner;

    @Override
    public final void run() {
        final ChatRoomFragment chatRoomFragment = this.owner;
        final ChatRoomFragment.Companion companion = ChatRoomFragment.Companion;
        if (chatRoomFragment.getViewModel().getScrollToEnd()) {
            final h3.a_2 binding = chatRoomFragment.binding;
            // The binding must be non-null whenever this runs; checkNotNull throws otherwise.
            Intrinsics.checkNotNull(binding);
            if (!((MicrophoneBinding) binding).recorder.isRecording()) {
                chatRoomFragment.scrollToLatest();
            }
        }
    }

    public LayoutCheckRunnable(final ChatRoomFragment owner) {
        this.owner = owner;
    }
}
