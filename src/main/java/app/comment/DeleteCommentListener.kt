/*
 * Dialog callback that launches DeleteCommentCoroutine for its commentId in the comment view
 * model's viewModelScope. The deletion therefore keeps running after the dialog closes, and it
 * stops only when the view model is cleared.
 */
package app.comment

import android.content.DialogInterface

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch
import app.comment2.DeleteCommentCoroutine

internal class DeleteCommentListener(
    val fragment: CommentDialogFragment,
    val commentId: Long
) :
    (DialogInterface) -> Unit {
    override fun invoke(it: DialogInterface) {
        with(fragment.commentViewModel) {
            viewModelScope.launch {
                DeleteCommentCoroutine(this@with, commentId).run()
            }
        }
    }
}
