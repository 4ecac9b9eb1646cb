/*
 * Shows the fragment's loading indicator while the view model reports an Uploading state, and
 * hides it for any other state.
 */
package app.comment

import app.comment2.UploadState

object ProgressStateCollector {
    suspend fun collect(fragment: CommentDialogFragment) {
        fragment.commentViewModel.selectedTabState.collect {
            if (it is UploadState.Uploading) {
                fragment.loadingController.setLoading(fragment.parentFragmentManager, true)
            } else {
                fragment.loadingController.setLoading(fragment.parentFragmentManager, false)
            }
        }
    }
}
