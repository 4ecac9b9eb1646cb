/*
 * Does one of two listener jobs, chosen by kind. Kind 0 removes a callback handle from both the
 * primary and the secondary collections of a view holder's registry. Any other kind takes the
 * stats counter's monitor and then hands the counter to the dispatcher's video listener through
 * report.
 */
package app.callbacks2;

import common.Platform;
import impl.CallbackHandle;
import stats.StatsCounter;
import video.VideoListener;

import java.util.Objects;

public final class ListenerTask implements Runnable {
    public final Object listener;
    public final int kind;
    public final Object target;

    public ListenerTask(Object target, Object listener, int kind) {
        this.kind = kind;
        this.target = target;
        this.listener = listener;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                InfodemicViewHolder vh = (InfodemicViewHolder) target;
                CallbackHandle handle = (CallbackHandle) listener;
                InfodemicViewHolder.Registry registry = vh.registry;
                // The handle is removed from both collections, so it is dropped whichever of the
                // two held it.
                registry.primary.remove(handle);
                registry.secondary.remove(handle);
                return;
            default:
                VideoListener.Dispatcher dispatcher = (VideoListener.Dispatcher) target;
                StatsCounter counter = (StatsCounter) listener;
                // A null dispatcher fails here, before the counter's monitor is taken or the
                // listener is read.
                Objects.requireNonNull(dispatcher);
                // Takes the counter's monitor once so its pending updates are visible
                synchronized (counter) {
                }
                VideoListener videoListener = dispatcher.listener;
                int version = Platform.version;
                videoListener.report(counter);
                return;
        }
    }
}
