package feedback

/**
 * Kind of a FeedbackItem; QaAdapter uses the ordinal as the view type.
 */
enum class QaItemKind {
    Q,
    QA,
}
