package app.di;

import java.util.List;

import rk.Intrinsics;
import rk.Reflection;

public final class ServiceInvoker {

    /**
     * Rejects null arguments; the names reported for them are str and str2.
     */
    public static Object invokeService(hn.a_2 koinScopeOwner, String str, en.a_2 parametersHolder, String str2, Class cls, fn.a_2 valueProvider, qk.a_2 function0) {
        Intrinsics.checkNotNullParameter(koinScopeOwner, str);
        Intrinsics.checkNotNullParameter(parametersHolder, str2);
        return koinScopeOwner.a(Reflection.getOrCreateKotlinClass(cls), valueProvider, function0);
    }

    /**
     * Example: a list hash of 10, a value of 3 and a multiplier of 31 give 403. Overflow wraps
     * silently.
     */
    public static int combineHash(List values, int value, int multiplier) {
        int hash = values.hashCode();
        return (hash + value) * multiplier;
    }
}
