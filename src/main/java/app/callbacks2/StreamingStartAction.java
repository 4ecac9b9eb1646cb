/*
 * Gives one stored object two roles. As a ResultRegistry callback, it treats the object as a
 * QuirkSession, stores the completer on that session and returns a description string. As a
 * ListenerHub action, it treats the object as a PlaybackSnapshot and passes the snapshot's payload
 * to the listener's N method.
 */
package app.callbacks2;

import com.google.android.exoplayer2.w_2;

import common.ListenerHub;
import app.concurrent.ResultRegistry;
import playback.PlaybackSnapshot;

public final class StreamingStartAction implements ResultRegistry.ResultCallback, ListenerHub.Action {
    public final Object session;

    public StreamingStartAction(Object session) {
        this.session = session;
    }

    @Override
    public Object attachCompleter(ResultRegistry.ResultRequest completer) {
        QuirkSession quirkSession = (QuirkSession) session;
        // The completer is kept on the session for later use, and the returned string only names
        // the pending result.
        quirkSession.startStreamingCompleter = completer;
        return "StartStreamingFuture[session=" + quirkSession + "]";
    }

    @Override
    public void invoke(Object listener) {
        int initValue = com.google.android.exoplayer2.k_2.m0;
        ((w_2.c_2) listener).N(((PlaybackSnapshot) session).payload);
    }
}
