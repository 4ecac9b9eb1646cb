/*
 * Adapts a Kotlin function into a Predicate: test calls it with the element and unboxes the
 * Boolean it returns. A null or non-Boolean result throws instead of counting as false.
 */
package app.feed;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ItemPredicate implements Predicate {

    public final Function1 function;

    public ItemPredicate(Function1 function1) {
        this.function = function1;
    }

    @Override
    public final boolean test(Object obj) {
        Function1 function1 = this.function;
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        return ((Boolean) function1.invoke(obj)).booleanValue();
    }
}
