package app.comment

import android.content.DialogInterface

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch
import app.comment2.UnblockUserCoroutine

internal class ConfirmCommentActionListener(
    val fragment: CommentDialogFragment,
    val userId: Long
) :
    (DialogInterface) -> Unit {
    override fun invoke(it: DialogInterface) {
        with(fragment.commentViewModel) {
            // The blocked comment's author is unblocked. The call is launched in
            // viewModelScope, independent of the dialog.
            viewModelScope.launch {
                UnblockUserCoroutine(this@with, userId)()
            }
        }
    }
}
