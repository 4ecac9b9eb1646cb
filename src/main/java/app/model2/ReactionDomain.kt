package app.model2

/**
 * Pairs a ReactionType with a count that can still be changed after construction.
 */
data class ReactionDomain(val reaction: ReactionType, var count: Long)
