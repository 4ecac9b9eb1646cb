/*
 * Orders reactions by the declaration order of their reaction enum, lowest ordinal first.
 */
package app.story

import app.model2.ReactionDomain

class TypeComparator : Comparator<ReactionDomain> {
    override fun compare(
        o1: ReactionDomain,
        o2: ReactionDomain
    ): Int {
        return compareValues(o1.reaction.ordinal, o2.reaction.ordinal)
    }
}
