/*
 * Orders reactions by count, highest first, because o2's count is compared before o1's.
 */
package app.story

import app.model2.ReactionDomain

class CountComparator : Comparator<ReactionDomain> {
    override fun compare(
        o1: ReactionDomain,
        o2: ReactionDomain
    ): Int {
        return compareValues(o2.count, o1.count)
    }
}
