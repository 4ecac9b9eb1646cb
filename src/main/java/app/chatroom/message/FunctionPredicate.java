/*
 * Adapts a Kotlin one-argument function to java.util.function.Predicate, so a Kotlin lambda that
 * returns a Boolean can be used where Java code expects a Predicate.
 */
package app.chatroom.message;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionPredicate implements Predicate {
    public final Function1 function;

    public FunctionPredicate(Function1 function1) {
        this.function = function1;
    }

    @Override
    public final boolean test(Object value) {
        Function1 function = this.function;
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        // The result is cast and unboxed, so the function must return a non-null Boolean or this
        // throws.
        return ((Boolean) function.invoke(value)).booleanValue();
    }
}
