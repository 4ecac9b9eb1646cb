package app.ui.screen

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * Confirm button of the block-user alert: asks the presenter to block the page's user, then closes
 * the outer "more" dialog it was opened from.
 */
class BlockUserConfirmListener(
    private val fragment: UserPageFragment,
    private val alertDialog: AlertDialog,
) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        fragment.presenter.blockUser(fragment.userId)
        alertDialog.dismiss()
    }
}
