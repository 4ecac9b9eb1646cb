/*
 * Stores each Uri it receives, null included, in the comment view model's errorState.
 */
package app.comment

import android.net.Uri

internal class AvatarUriListener(val fragment: CommentDialogFragment) : (Uri?) -> Unit {
    override fun invoke(uri: Uri?) {
        fragment.commentViewModel.apply {
            errorState.value = uri
        }
    }
}
