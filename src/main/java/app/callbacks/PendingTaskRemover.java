/*
 * Task continuation that, when run, removes a string key from the b collection of an he.i0_2
 * store. It also acts as a d9.r_2.a_2 that calls p() on each b_2.
 */
package app.callbacks;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import app.callbacks.b_2;

public final class PendingTaskRemover implements d9.r_2.a_2, Continuation {
    public final Object key;
    public final Object store;

    @Override // d9.r_2.a_2
    public final void invoke(Object obj) {
        ((b_2) obj).p();
    }

    public PendingTaskRemover(Object obj, Object obj2) {
        this.store = obj;
        this.key = obj2;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        he.i0_2 this$0 = (he.i0_2) this.store;
        String str = (String) this.key;
        // The lock is the store object itself, so this removal is serialized with any code
        // synchronizing on that store.
        synchronized (this$0) {
            this$0.b.remove(str);
        }
        // Returning the same task hands its outcome unchanged to the next stage.
        return task;
    }
}
