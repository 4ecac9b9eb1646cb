/*
 * One-shot outcomes of the feedback screen, emitted by SendButtonCoroutine; Error carries a string
 * resource id for its message.
 */
package feedback

sealed class FeedbackEvent {
    object Dismiss : FeedbackEvent()
    data object ContentTooLong : FeedbackEvent()
    data object EmptyContent : FeedbackEvent()
    data class Error(val resId: Int) : FeedbackEvent()
    data object GotoLogin : FeedbackEvent()
    data object SendFeedbackSuccess : FeedbackEvent()
    object NoOp : FeedbackEvent()
}
