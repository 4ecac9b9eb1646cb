/*
 * Holds two unrelated static helpers: a typed lookup in a Koin scope and an int hash combiner.
 */
package app.di;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

public final class ServiceInvoker {

    /**
     * Fails with the name str or str2 if the scope or holder is null; parametersHolder is only
     * checked, while function0 supplies the parameters used by the lookup.
     */
    public static Object invokeService(Scope koinScopeOwner, String str, ParametersHolder parametersHolder, String str2, Class cls, Qualifier valueProvider, Function0<? extends ParametersHolder> function0) {
        Intrinsics.checkNotNullParameter(koinScopeOwner, str);
        Intrinsics.checkNotNullParameter(parametersHolder, str2);
        return koinScopeOwner.get(Reflection.getOrCreateKotlinClass(cls), valueProvider, function0);
    }

    /**
     * Example: an empty list hashes to 1, so value 5 and multiplier 31 give (1 + 5) * 31 = 186;
     * larger results wrap around in int arithmetic.
     */
    public static int combineHash(List values, int value, int multiplier) {
        int hash = values.hashCode();
        return (hash + value) * multiplier;
    }
}
