/*
 * Runs one of three deferred actions chosen by kind. Kind 0 closes an ImageReaderPipeline, and
 * kind 1 scrolls a chat room to its latest message. Any other value refreshes a code input
 * holder's hint and may start its countdown.
 */
package app.dispatch;

import app.chat.viewholder.ChatRoomFragment;
import app.ui.binding.BindingHolder;
import app.ui.binding.ChatRoomBinding;
import app.verify.ui.CodeInputHolder;
import app.util.NullChecks;

public final class ReleaseRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ReleaseRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        if (i == 0) {
            ImageReaderPipeline pipeline = (ImageReaderPipeline) this.target;
            synchronized (pipeline.lock) {
                // The closed flag is read and set under the pipeline lock, so a second run finds
                // it true and the reader, surface and close listener are released only once.
                if (!pipeline.closed) {
                    pipeline.imageReader.close();
                    pipeline.outputSurface.release();
                    pipeline.closeListener.onClosed();
                    pipeline.closed = true;
                }
            }
            return;
        } else if (i != 1) {
            CodeInputHolder holder = (CodeInputHolder) this.target;
            int i2 = CodeInputHolder.INITIAL_INDEX;
            NullChecks.checkParameter(holder, "this$0");
            // The countdown starts only when updateHintText reports true.
            if (holder.updateHintText()) {
                holder.startCountdown();
            }
            return;
        } else {
            ChatRoomFragment fragment = (ChatRoomFragment) this.target;
            ChatRoomFragment.Companion companion = ChatRoomFragment.COMPANION;
            // Both conditions must hold, the view model ready and the message list not scrolling;
            // otherwise the run does nothing.
            if (fragment.getViewModel().isReady()) {
                BindingHolder binding = fragment.binding;
                NullChecks.checkNotNull(binding);
                if (!((ChatRoomBinding) binding).messageList.isScrolling()) {
                    fragment.scrollToLatest();
                }
            }
            return;
        }
    }
}
