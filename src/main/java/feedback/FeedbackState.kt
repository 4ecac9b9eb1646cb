/*
 * Screen state for feedback; Empty is the only state declared here.
 */
package feedback

sealed class FeedbackState {
    data object Empty : FeedbackState()
}
