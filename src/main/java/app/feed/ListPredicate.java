/*
 * Lets a Kotlin function act as a Predicate, invoking it once per test call and unboxing its
 * result. A null result or a non-Boolean one throws rather than being treated as a match.
 */
package app.feed;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ListPredicate implements Predicate {

    public final Function1 function;

    public ListPredicate(Function1 function1) {
        this.function = function1;
    }

    @Override
    public final boolean test(Object obj) {
        Function1 function1 = this.function;
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        return ((Boolean) function1.invoke(obj)).booleanValue();
    }
}
