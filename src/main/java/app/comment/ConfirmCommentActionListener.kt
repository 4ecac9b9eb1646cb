package app.comment

import android.content.DialogInterface

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch
import app.comment2.UnblockUserCoroutine

internal class ConfirmCommentActionListener(
    val fragment: CommentDialogFragment,
    val commentId: Long
) :
    (DialogInterface) -> Unit {
    override fun invoke(it: DialogInterface) {
        with(fragment.commentViewModel) {
            // unblockUser receives the comment id, not a user id. The call is launched in
            // viewModelScope, independent of the dialog.
            viewModelScope.launch {
                UnblockUserCoroutine(this@with, commentId)()
            }
        }
    }
}
