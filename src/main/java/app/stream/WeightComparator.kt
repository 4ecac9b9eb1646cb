/*
 * Orders items cast to ReactionDomain by count, highest first, by comparing in swapped order.
 */
package app.stream

import app.model2.ReactionDomain

class WeightComparator<T> : Comparator<T> {
    override fun compare(t1: T, t2: T): Int = compareValues(
        (t2 as ReactionDomain).count,
        (t1 as ReactionDomain).count
    )
}
