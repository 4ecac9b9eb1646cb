/*
 * Dialog callback that passes storyId to the fragment presenter's unblockUser; it does not dismiss
 * the dialog itself.
 */
package app.story

import android.content.DialogInterface

class ConfirmStoryDeleteAction(
    private val fragment: StoryDetailFragment,
    private val storyId: Long
) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        fragment.presenter.unblockUser(storyId)
    }
}
