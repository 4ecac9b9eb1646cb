/*
 * Stores a camera holder, an executor and a context as untyped fields and serves two callback
 * roles. As a ResultRegistry callback it queues camera initialisation on the executor and passes
 * along the caller's completer. As a ListenerGroup event it signals each PlaybackListener it
 * receives.
 */
package app.dispatch;

import android.content.Context;

import app.callbacks.PlaybackListener;
import app.concurrent.ResultRegistry;
import app.media.ListenerGroup;

import java.util.Objects;
import java.util.concurrent.Executor;

public final class CameraInitTask implements ResultRegistry.ResultCallback, ListenerGroup.Event {
    public final Object camera;
    public final Object context;
    public final Object executor;

    /**
     * The second argument becomes the executor and the third the context, which differs from the
     * field declaration order.
     */
    public CameraInitTask(Object obj, Object obj2, Object obj3) {
        this.camera = obj;
        this.executor = obj2;
        this.context = obj3;
    }

    @Override
    public final Object attach(ResultRegistry.ResultRequest completer) {
        InfodemicViewHolder holder = (InfodemicViewHolder) this.camera;
        Executor executor = (Executor) this.executor;
        Context context = (Context) this.context;
        Objects.requireNonNull(holder);
        executor.execute(new NoOpClickListener(holder, context, executor, completer));
        // The label is returned at once; the result itself arrives later through the completer
        // handed to the queued NoOpClickListener.
        return "CameraX initInternal";
    }

    @Override
    public final void invoke(Object obj) {
        PlaybackListener listener = (PlaybackListener) obj;
        // Started is always signalled before updated.
        listener.notifyStarted();
        listener.notifyUpdated();
    }
}
