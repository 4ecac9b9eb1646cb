package app.comment

import app.comment2.UploadState
import flow.FlowUtils

object ProgressStateCollector {
    suspend fun collect(fragment: CommentDialogFragment) {
        FlowUtils.collectFlow(fragment.commentViewModel.selectedTabView) {
            // Every state other than Uploading clears the loading indicator.
            if (it is UploadState.Uploading) {
                fragment.blockNavigator.setLoading(fragment.Y3(), true)
            } else {
                fragment.blockNavigator.setLoading(fragment.Y3(), false)
            }
        }
    }
}
