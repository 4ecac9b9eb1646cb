/*
 * Adapts two callback interfaces. As a d9.r_2.a_2 it calls O() on each b_2 it is given. As a Task
 * continuation it casts its two stored objects to a ConfigFetchHandler and a header map, then
 * returns that handler's b result for the task, passing 0L as the second argument.
 */
package app.callbacks;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.Map;

import app.callbacks.b_2;

public final class ConfigFetchContinuation implements d9.r_2.a_2, Continuation {
    public final Object defaults;
    public final Object fetcher;

    public ConfigFetchContinuation(Object obj, Object obj2) {
        this.fetcher = obj;
        this.defaults = obj2;
    }

    @Override // d9.r_2.a_2
    public final void invoke(Object obj) {
        ((b_2) obj).O();
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        ConfigFetchHandler this$0 = (ConfigFetchHandler) this.fetcher;
        Map customHeaders = (Map) this.defaults;
        int[] backoffDurations = ConfigFetchHandler.j;
        return this$0.b(task, 0L, customHeaders);
    }
}
