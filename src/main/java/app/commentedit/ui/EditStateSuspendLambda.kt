/*
 * Handles UiEvent values for CommonEditDialogFragment: alerts go through its parentListener,
 * transient errors through showMessageResource, and loading through the binding's loadingView. A
 * successful update publishes the comment id and notifies the comment dialog before dismissing;
 * unlisted events hit the empty else branch and are ignored.
 */
package app.commentedit.ui

import androidx.core.os.bundleOf
import app.comment.CommentController
import app.comment3.UiEvent
import app.ui.Alert
import app.ui.AlertButton
import app.ui.util.showMessageResource
import tw.welvivel.miin.R

internal class EditStateSuspendLambda(private val fragment: CommonEditDialogFragment) :
    suspend (UiEvent) -> Unit {

    override suspend fun invoke(uiEvent: UiEvent) {
            when (uiEvent) {
                // A null parentListener skips the alert through the safe call.
                UiEvent.EmptyContentEvent -> fragment.parentListener?.showAlert(
                    Alert(
                        fragment.getString(R.string.error_title),
                        fragment.getString(R.string.error_empty_content),
                        AlertButton(fragment.getString(R.string.ok), DismissDialogAltLambda)
                    )
                )

                UiEvent.NeedLoginEvent -> {
                    // Starts commentService, then finishes the whole hosting activity rather than
                    // only this dialog.
                    fragment.commentService.start()
                    fragment.requireActivity().finish()
                }

                is UiEvent.ShowContentTooLongAlertEvent -> {
                    // The reported length fills the error message's format argument.
                    val message = fragment.getString(R.string.error_content_too_long, uiEvent.length)
                    fragment.parentListener?.showAlert(Alert(
                        fragment.getString(R.string.error_title),
                        message,
                        AlertButton(fragment.getString(R.string.ok), DismissDialogLambda)
                    ))
                }

                is UiEvent.ErrorEvent -> fragment.showMessageResource(R.string.error_unknown)

                UiEvent.HideLoadingEvent -> fragment.binding.loadingView.hide()
                UiEvent.NetworkErrorEvent -> fragment.showMessageResource(R.string.error_no_network)
                UiEvent.ShowLoadingEvent -> fragment.binding.loadingView.show()

                UiEvent.UpdateSuccessEvent -> {
                    // Posted on the activity's fragment manager under KeyEditCommentResult, so
                    // listeners registered there receive the edited id.
                    fragment.requireActivity().supportFragmentManager.setFragmentResult(
                        "KeyEditCommentResult",
                        bundleOf(Pair("KeyEditCommentId", fragment.commentId))
                    )
                    (fragment.parentFragmentManager.findFragmentByTag("CommentDialogFragment") as? CommentController)?.onCommentChanged(fragment.commentId)
                    fragment.dismiss()
                }

                UiEvent.CancelEvent -> fragment.dismiss()

                else -> {}
            }
    }
}
