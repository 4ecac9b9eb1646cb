/*
 * When media playback finishes, clears the chat room's current url and notifies every registered
 * progress listener, passing the now empty url, two zeros and false.
 */
package app.chat.viewholder;

import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final ChatRoomFragment owner;

    @Override
    public final void onCompletion(final MediaPlayer mediaPlayer) {
        final ChatRoomFragment chatRoomFragment = this.owner;
        Intrinsics.checkNotNullParameter(chatRoomFragment, "this$0");
        // Cleared before the loop, so each listener receives the cleared value rather than the url
        // that just finished.
        chatRoomFragment.currentUrl = "";
        // The cast requires progressListeners to be an ArrayList, whose iterator throws
        // ConcurrentModificationException if listeners are added or removed during this loop.
        final Iterator<qk.r_2> iterator = ((ArrayList<qk.r_2>) chatRoomFragment.progressListeners).iterator();
        while (iterator.hasNext()) {
            iterator.next().j(chatRoomFragment.currentUrl, 0, 0, Boolean.FALSE);
        }
    }

    public PlaybackCompletionListener(final ChatRoomFragment owner) {
        this.owner = owner;
    }
}
