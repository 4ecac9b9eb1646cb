/*
 * Runs one of two deferred actions chosen by kind. Kind 0 advances an InfodemicViewHolder's camera
 * state toward shutdown and forwards the resulting future to a completer. Any other value hands a
 * message payload to a player object, logging and rethrowing a playback exception unchecked.
 */
package app.dispatch;

import com.google.android.exoplayer2.ExoPlaybackException;

import java.util.Objects;

import app.camera.StateOrdinals;
import app.concurrent.FutureOps;
import app.concurrent.PendingResult;
import app.concurrent.ResultRegistry;
import app.media.MediaLog;

public final class ShutdownRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ShutdownRunnable(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final void run() {
        int ordinal;
        switch (this.kind) {
            case 0:
                InfodemicViewHolder holder = (InfodemicViewHolder) this.target;
                ResultRegistry.ResultRequest completer = (ResultRegistry.ResultRequest) this.payload;
                Object lock;
                lock = holder.stateLock;
                PendingResult shutdownFuture;
                synchronized (lock) {
                    // The state is read and changed under stateLock. Ordinal 0 sets state 4 and
                    // uses an already completed future. Ordinal 1 throws. Ordinal 2 sets state 4
                    // and creates and stores a new future backed by ShutdownTask. Every ordinal
                    // except 0 then returns the stored shutdownFuture, so a repeated shutdown
                    // receives the future the first call created.
                    ordinal = StateOrdinals.ordinal(holder.state);
                    if (ordinal != 0) {
                        if (ordinal == 1) {
                            throw new IllegalStateException("CameraX could not be shutdown when it is initializing.");
                        }
                        if (ordinal == 2) {
                            holder.state = 4;
                            holder.shutdownFuture = ResultRegistry.create(new ShutdownTask(holder));
                        }
                        shutdownFuture = holder.shutdownFuture;
                    } else {
                        holder.state = 4;
                        shutdownFuture = FutureOps.immediate(null);
                    }
                }
                // Propagation happens after the lock is released, so completing the caller's
                // request never runs while stateLock is held.
                FutureOps.propagate(shutdownFuture, completer);
                return;
            default:
                com.google.android.exoplayer2.m_2 player = (com.google.android.exoplayer2.m_2) this.target;
                com.google.android.exoplayer2.x_2 message = (com.google.android.exoplayer2.x_2) this.payload;
                Objects.requireNonNull(player);
                try {
                    player.b(message);
                    return;
                } catch (ExoPlaybackException e) {
                    MediaLog.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    // Wrapping lets the checked exception leave run(), which declares no checked
                    // exceptions.
                    throw new RuntimeException(e);
                }
        }
    }
}
