/*
 * A Runnable holding a kind code and three untyped slots whose meaning depends on that kind. Kind
 * 0 builds a list from a collection builder and hands it, with a media period id, to V on the
 * owner's field c. Any other kind runs a Callable that returns a Task and chains onto it a
 * continuation, run on the given executor, that is given the completion source. An exception
 * thrown while doing so is recorded on that same source.
 */
package app.playback2;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object secondary;
    public final Object target;
    public final Object tertiary;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                com.google.android.exoplayer2.s_2 owner = (com.google.android.exoplayer2.s_2) this.target;
                com.google.common.collect.s_2.a_2 builder = (com.google.common.collect.s_2.a_2) this.secondary;
                com.google.android.exoplayer2.source.i_2.b_2 mediaPeriodId = (com.google.android.exoplayer2.source.i_2.b_2) this.tertiary;
                // builder.g() produces the list that is passed to V together with the period id.
                owner.c.V(builder.g(), mediaPeriodId);
                return;
            default:
                Callable callable = (Callable) this.target;
                Executor executor = (Executor) this.secondary;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.tertiary;
                ExecutorService executorService = hd.s0_2.a;
                try {
                    ((Task) callable.call()).continueWith(executor, new u7.a_2(taskCompletionSource));
                    return;
                } catch (Exception e) {
                    // A throwing callable, or one that returns null, fails the source here instead
                    // of letting the exception escape run().
                    taskCompletionSource.setException(e);
                    return;
                }
        }
    }

    /**
     * The argument order is target, secondary, tertiary, then kind.
     */
    public TaskRunnable(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.target = obj;
        this.secondary = obj2;
        this.tertiary = obj3;
    }
}
