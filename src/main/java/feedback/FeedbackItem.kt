/*
 * Rows of the feedback list: QA when a question has a reply, Q when it has none, with type
 * matching the subclass.
 */
package feedback

sealed class FeedbackItem(val type: QaItemKind) {
    data class QA(
        val question: String,
        val answer: String,
        val answerAvatar: String = "",
        val answerName: String = "Miin官方小天使",
    ) : FeedbackItem(QaItemKind.QA)

    data class Q(
        val question: String
    ) : FeedbackItem(QaItemKind.Q)
}
