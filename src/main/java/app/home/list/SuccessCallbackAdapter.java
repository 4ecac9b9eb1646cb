/*
 * Lets a Play Services task success listener hand each success result, unchanged and untyped, to
 * the stored function's invoke method.
 */
package app.home.list;

import com.google.android.gms.tasks.OnSuccessListener;

// SuccessCallbackAdapter.java - Task 成功回調適配器
public final class SuccessCallbackAdapter implements OnSuccessListener {
    public final qk.l_2 function;

    public SuccessCallbackAdapter(qk.l_2 function) {
        this.function = function;
    }

    @Override
    public void onSuccess(Object result) {
        function.invoke(result);
    }
}
