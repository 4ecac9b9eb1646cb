/*
 * Dialog callback that, when invoked, asks the fragment's presenter to unblock the user whose id
 * it was built with.
 */
package app.story

import android.content.DialogInterface

class PresenterItemAction(
    val fragment: StoryDetailFragment,
    val userId: Long
) : (DialogInterface) -> Unit {

    override fun invoke(dialog: DialogInterface) {
        fragment.presenter.unblockUser(userId)
    }
}
