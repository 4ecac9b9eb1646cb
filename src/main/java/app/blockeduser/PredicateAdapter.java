/*
 * Adapts a Kotlin one-argument function to a Java Predicate by invoking it and unboxing its
 * result, with both kind branches doing the same.
 */
package app.blockeduser;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class PredicateAdapter implements Predicate{
    public final Function1 function;
    public final int kind;

    public PredicateAdapter(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final boolean test(Object obj) {
        // A result that isn't a Boolean throws ClassCastException.
        switch (kind) {
            case 0: return ((Boolean) this.function.invoke(obj)).booleanValue();
            default: return ((Boolean) function.invoke(obj)).booleanValue();
        }
    }
}
